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
 * Defines pnd as a subclass of PND. a + b gives a new pnd whose rows are the element-wise sums of
 * the rows of a and b, and leaves a and b unchanged.
 */
@APIVersion(39)
public class pnd$py extends PyFunctionTable implements PyRunnable {
    static pnd$py self;
    static PyString filePath;
    static PyCode moduleCode;
    static PyCode classBodyCode;
    static PyCode addCode;

    public PyObject runModule(PyFrame f) {
        f.setglobal("__file__", filePath);
        f.setline(1);
        String[] fromImport = new String[1];
        fromImport[0] = "PND";
        PyObject[] moduleImports = imp.importFrom("jhplot", fromImport, f);
        f.setlocal("PND", moduleImports[0]);
        f.setline(3);
        PyObject[] base_classes = new PyObject[] {f.getname("PND")};
        // makeClass runs classBodyCode and takes its locals, here __add__, as the members of pnd.
        f.setlocal("pnd", Py.makeClass("pnd", base_classes, classBodyCode, null));
        f.f_lasti = -1;
        return Py.None;
    }

    public PyObject classBody(PyFrame f) {
        f.setline(4);
        // Py.EmptyObjects means __add__ has no default argument values.
        f.setlocal("__add__", new PyFunction(f.f_globals, Py.EmptyObjects, addCode, (PyObject) null));
        return f.getf_locals();
    }

    public PyObject add(PyFrame f) {
        f.setline(5);
        // pnd has no __init__, so pnd(self) runs PND's copy constructor.
        f.setlocal(2, f.getglobal("pnd").__call__(f.getlocal(0)));
        f.setline(6);
        // PND's add takes a row or, as here, a table to add element by element.
        f.getlocal(2).invoke("add", f.getlocal(1));
        f.setline(7);
        PyObject retval = f.getlocal(2);
        f.f_lasti = -1;
        return retval;
    }

    public pnd$py(String __file__ ) {
        self = this;
        filePath = Py.newString("pnd.py");
        // The function indices 0 to 2 must match the cases in call_function.
        moduleCode = Py.newCode(0, new String[0], __file__, "?", 0, false, false, self, 0, null, null, 0, 0);
        classBodyCode = Py.newCode(0, new String[0], __file__, "pnd", 3, false, false, self, 1, null, null, 0, 0);
        String[] varNames = new String[] {"self", "p", "r"};
        // Argument count 2 covers self and p. Index 2 selects add in call_function.
        addCode = Py.newCode(2, varNames, __file__, "__add__", 4, false, false, self, 2, null, null, 0, 1);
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
        // An index with no case gives null.
        default:
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        Py.runMain(new pnd$py("pnd$py"), args);
    }

}
