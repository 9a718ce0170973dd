/*
 * Runs a Python module that imports P1D from jhplot and binds p1d to an empty subclass of it. The
 * code objects built in the constructor name indices 0 and 1, which call_function routes to
 * runModule and classBody. getMain hands out moduleCode, whose run calls classBody through
 * classBodyCode when making the class. That is why the constructor has to fill these static fields
 * first.
 */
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
 * Defines p1d as a subclass of P1D with no members of its own.
 */
@APIVersion(39)
public class p1d$py extends PyFunctionTable implements PyRunnable {
    /**
     * One static slot, so every code object points at the most recently constructed instance.
     */
    static p1d$py self;
    static PyString filePath;
    static PyCode moduleCode;
    static PyCode classBodyCode;

    public PyObject runModule(PyFrame f) {
        f.setglobal("__file__", filePath);
        f.setline(1);
        String[] fromImport = new String[1];
        fromImport[0] = "P1D";
        PyObject[] moduleImports = imp.importFrom("jhplot", fromImport, f);
        f.setlocal("P1D", moduleImports[0]);
        f.setline(3);
        PyObject[] base_classes = new PyObject[] {f.getname("P1D")};
        // The class body runs here, and its returned locals, which add no members, fill the new
        // class.
        f.setlocal("p1d", Py.makeClass("p1d", base_classes, classBodyCode, null));
        f.f_lasti = -1;
        return Py.None;
    }

    public PyObject classBody(PyFrame f) {
        f.setline(4);
        return f.getf_locals();
    }

    /**
     * The argument is stored as each code object's file name, and filePath supplies the module's
     * __file__.
     */
    public p1d$py(String __file__ ) {
        self = this;
        filePath = Py.newString("p1d.py");
        // The function indices 0 and 1 must match the cases in call_function.
        moduleCode = Py.newCode(0, new String[0], __file__, "?", 0, false, false, self, 0, null, null, 0, 0);
        classBodyCode = Py.newCode(0, new String[0], __file__, "p1d", 3, false, false, self, 1, null, null, 0, 0);
    }

    public PyCode getMain() {
        return moduleCode;
    }

    // Dispatches to the function with the given index in the code table.
    public PyObject call_function(int id, PyFrame frame, ThreadState state) {
        switch (id) {
        case 0:
            return runModule(frame);
        case 1:
            return classBody(frame);
        // Unknown indices yield null instead of an error.
        default:
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        Py.runMain(new p1d$py("p1d$py"), args);
    }

}
