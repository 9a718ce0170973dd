import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.ThreadState;
import org.python.core.imp;
import org.python.compiler.APIVersion;

/**
 * Defines h1d as a subclass of H1D. a + b adds the heights bin by bin, a * b multiplies them bin by
 * bin and a * k scales them by the number k; each gives a new h1d and leaves a and b unchanged.
 */
@APIVersion(39)
public class h1d$py extends PyFunctionTable implements PyRunnable {
    /**
     * Py.newCode is handed this instance as its function table; every new instance overwrites
     * these static fields.
     */
    static h1d$py self;
    static PyString filePath;
    static PyCode moduleCode;
    static PyCode classBodyCode;
    static PyCode addCode;
    static PyCode mulCode;

    public PyObject runModule(PyFrame f) {
        // __file__ is always "h1d.py"; the constructor's argument goes only into the code objects.
        f.setglobal("__file__", filePath);
        f.setline(1);
        String[] fromImport = new String[1];
        fromImport[0] = "H1D";
        // importFrom returns the names in the order of fromImport, so index 0 is H1D.
        PyObject[] moduleImports = imp.importFrom("jhplot", fromImport, f);
        f.setlocal("H1D", moduleImports[0]);
        f.setline(3);
        PyObject[] base_classes = new PyObject[] {f.getname("H1D")};
        // makeClass runs classBodyCode in a new frame and takes that frame's locals as the class
        // members.
        f.setlocal("h1d", Py.makeClass("h1d", base_classes, classBodyCode, null));
        f.f_lasti = -1;
        return Py.None;
    }

    public PyObject classBody(PyFrame f) {
        f.setline(4);
        // Py.EmptyObjects means __add__ has no default argument values.
        f.setlocal("__add__", new PyFunction(f.f_globals, Py.EmptyObjects, addCode, (PyObject) null));
        f.setline(9);
        f.setlocal("__mul__", new PyFunction(f.f_globals, Py.EmptyObjects, mulCode, (PyObject) null));
        return f.getf_locals();
    }

    public PyObject add(PyFrame f) {
        f.setline(5);
        // h1d has no __init__, so h1d(self) runs H1D's copy constructor.
        f.setlocal(2, f.getglobal("h1d").__call__(f.getlocal(0)));
        f.setline(6);
        // Only the copy changes. For example, heights [1, 2] + [2, 0] give [3, 2].
        f.getlocal(2).invoke("add", f.getlocal(1));
        f.setline(7);
        PyObject retval = f.getlocal(2);
        f.f_lasti = -1;
        return retval;
    }

    public PyObject mul(PyFrame f) {
        f.setline(10);
        f.setlocal(2, f.getglobal("h1d").__call__(f.getlocal(0)));
        f.setline(11);
        // H1D's multiply takes either a histogram or a number.
        f.getlocal(2).invoke("multiply", f.getlocal(1));
        f.setline(12);
        PyObject retval = f.getlocal(2);
        f.f_lasti = -1;
        return retval;
    }

    public h1d$py(String __file__ ) {
        self = this;
        filePath = Py.newString("h1d.py");
        // The function indices 0 to 3 must match the cases in call_function.
        moduleCode = Py.newCode(0, new String[0], __file__, "?", 0, false, false, self, 0, null, null, 0, 0);
        classBodyCode = Py.newCode(0, new String[0], __file__, "h1d", 3, false, false, self, 1, null, null, 0, 0);
        String[] varNames = new String[] {"self", "h", "r"};
        addCode = Py.newCode(2, varNames, __file__, "__add__", 4, false, false, self, 2, null, null, 0, 1);
        varNames = new String[] {"self", "x", "r"};
        mulCode = Py.newCode(2, varNames, __file__, "__mul__", 9, false, false, self, 3, null, null, 0, 1);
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
        case 2:
            return add(frame);
        case 3:
            return mul(frame);
        default:
            // An index with no case gives null.
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        Py.runMain(new h1d$py("h1d$py"), args);
    }

}
