/*
 * Module body that binds seven names into its namespace, each pulled from a same-named module
 * (htable, p1d, h1d, p0d, hplot, pnd, japlot), and sets the module docstring. A star import of
 * this module, as pnd_test does, therefore yields all of these names at once. Construction fills
 * the constants and the code object. main passes an instance to the runtime, which runs f$0
 * through call_function.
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

@APIVersion(39)
public class shplot$py extends PyFunctionTable implements PyRunnable {
    static shplot$py self;
    /**
     * Static constants shared by all instances and reassigned on each constructor call.
     */
    static PyString MODULE_DOC;
    static PyString FILE_PATH;
    static PyCode moduleCode;

    // Module body: re-exports the plotting and data classes.
    public PyObject f$0(PyFrame frame) {
        // __doc__ is set before any import runs, so the docstring is already in place even if a
        // later import fails.
        frame.setglobal("__doc__", MODULE_DOC);
        frame.setglobal("__file__", FILE_PATH);
        frame.setline(1);
        PyString doc = MODULE_DOC;
        frame.setline(4);
        String[] names = new String[]{"htable"};
        // importFrom returns the requested names in order, so index 0 is the single name asked
        // for. A missing module or name raises here and stops the remaining imports.
        PyObject[] imported = imp.importFrom("htable", names, frame);
        frame.setlocal("htable", imported[0]);
        frame.setline(5);
        names = new String[]{"p1d"};
        imported = imp.importFrom("p1d", names, frame);
        frame.setlocal("p1d", imported[0]);
        frame.setline(6);
        names = new String[]{"h1d"};
        imported = imp.importFrom("h1d", names, frame);
        frame.setlocal("h1d", imported[0]);
        frame.setline(7);
        names = new String[]{"p0d"};
        imported = imp.importFrom("p0d", names, frame);
        frame.setlocal("p0d", imported[0]);
        frame.setline(8);
        names = new String[]{"hplot"};
        imported = imp.importFrom("hplot", names, frame);
        frame.setlocal("hplot", imported[0]);
        frame.setline(9);
        names = new String[]{"pnd"};
        imported = imp.importFrom("pnd", names, frame);
        // pnd, together with hplot above, are the names pnd_test calls after its star import.
        frame.setlocal("pnd", imported[0]);
        frame.setline(10);
        names = new String[]{"japlot"};
        imported = imp.importFrom("japlot", names, frame);
        frame.setlocal("japlot", imported[0]);
        frame.f_lasti = -1;
        return Py.None;
    }

    public shplot$py(String name) {
        self = this;
        MODULE_DOC = Py.newString(" Main shplot module for jHepWork scripting. @ A.Author (Example Lab) ");
        FILE_PATH = Py.newString("/users/jdoe/work/workspace/jhepwork/jehep/macros/shplot/shplot.py");
        String[] noArgs = new String[0];
        // Function index 0 ties this code object to call_function, which dispatches it to f$0.
        moduleCode = Py.newCode(0, noArgs, name, "?", 0, false, false, self, 0, null, null, 0, 0);
    }

    public PyCode getMain() {
        return moduleCode;
    }

    public static void main(String[] args) throws Exception {
        Py.runMain(new shplot$py("shplot$py"), args);
    }

    public PyObject call_function(int index, PyFrame frame, ThreadState state) {
        // Any index other than 0 returns null.
        switch (index) {
            case 0 -> {
                return f$0(frame);
            }
            default -> {
                return null;
            }
        }
    }
}
