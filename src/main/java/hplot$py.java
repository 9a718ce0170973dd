import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.ThreadState;
import org.python.core.imp;
import org.python.compiler.APIVersion;

/**
 * Binds the name hplot to japlot's canvas class: one class under two names.
 */
@APIVersion(39)
public class hplot$py extends PyFunctionTable implements PyRunnable {
    static hplot$py self;
    static PyString filePath;
    static PyCode moduleCode;

    public PyObject runModule(PyFrame f) {
        // __file__ is always "hplot.py", whatever name the constructor was given.
        f.setglobal("__file__", filePath);
        f.setline(1);
        String[] fromImport = new String[1];
        fromImport[0] = "japlot";
        PyObject[] moduleImports = imp.importFrom("japlot", fromImport, f);
        // The imported japlot is stored under the name hplot, so hplot and japlot are one class.
        // The name japlot itself is not bound in this module.
        f.setlocal("hplot", moduleImports[0]);
        f.f_lasti = -1;
        return Py.None;
    }

    public hplot$py(String __file__ ) {
        self = this;
        filePath = Py.newString("hplot.py");
        // Function index 0 ties this code object to case 0 of call_function.
        moduleCode = Py.newCode(0, new String[0], __file__, "?", 0, false, false, self, 0, null, null, 0, 0);
    }

    public PyCode getMain() {
        return moduleCode;
    }

    // Dispatches to the function with the given index in the code table.
    public PyObject call_function(int id, PyFrame frame, ThreadState state) {
        switch (id) {
        case 0:
            return runModule(frame);
        default:
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        Py.runMain(new hplot$py("hplot$py"), args);
    }

}
