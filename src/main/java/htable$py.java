/*
 * Defines a Python class htable with HTable from jhplot as its base; its only added member is an
 * __init__ that calls HTable.__init__ with the new instance. runModule imports seven jhplot names
 * and builds the class by running classBody through Py.makeClass. When the module runs as
 * __main__, it also creates one htable bound to h. The constructor must fill the static code
 * objects first, since each carries the index that call_function uses to reach runModule,
 * classBody or init.
 */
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

@APIVersion(39)
public class htable$py extends PyFunctionTable implements PyRunnable {
    static htable$py self;
    static PyString doc;
    static PyString mainName;
    static PyString filePath;
    static PyCode moduleCode;
    static PyCode classBodyCode;
    static PyCode initCode;

    public PyObject runModule(PyFrame f) {
        f.setglobal("__file__", filePath);
        f.setline(1);
        String[] fromImport = new String[7];
        fromImport[0] = "HTable";
        fromImport[1] = "H1D";
        fromImport[2] = "F1D";
        fromImport[3] = "P1D";
        fromImport[4] = "P2D";
        fromImport[5] = "P3D";
        fromImport[6] = "P0D";
        PyObject[] moduleImports = imp.importFrom("jhplot", fromImport, f);
        f.setlocal("HTable", moduleImports[0]);
        f.setlocal("H1D", moduleImports[1]);
        f.setlocal("F1D", moduleImports[2]);
        f.setlocal("P1D", moduleImports[3]);
        f.setlocal("P2D", moduleImports[4]);
        f.setlocal("P3D", moduleImports[5]);
        f.setlocal("P0D", moduleImports[6]);
        f.setline(9);
        PyString doc = htable$py.doc;
        f.setline(10);
        PyObject[] base_classes = new PyObject[] {f.getname("HTable")};
        // makeClass runs classBodyCode to collect the class namespace, then creates the class with
        // HTable as its single base.
        PyObject retval = Py.makeClass("htable", base_classes, classBodyCode, null);
        f.setlocal("htable", retval);
        f.setline(16);
        // True only when this module is the main program, as through main below; an ordinary
        // import skips creating h.
        PyObject test = f.getname("__name__")._eq(mainName);
        if (test.__nonzero__()) {
            f.setline(18);
            f.setlocal("h", f.getname("htable").__call__());
        }
        f.f_lasti = -1;
        return Py.None;
    }

    public PyObject classBody(PyFrame f) {
        f.setline(12);
        // __init__ gets no default values and no docstring; it uses the module globals so its body
        // can find HTable.
        PyObject __init__ = new PyFunction(f.f_globals, Py.EmptyObjects, initCode, (PyObject) null);
        f.setlocal("__init__", __init__);
        return f.getf_locals();
    }

    public PyObject init(PyFrame f) {
        f.setline(13);
        // self (local 0) is the only argument passed, so the base is set up with no further
        // arguments.
        f.getglobal("HTable").invoke("__init__", f.getlocal(0));
        f.f_lasti = -1;
        return Py.None;
    }

    public htable$py(String __file__ ) {
        self = this;
        doc = Py.newString("\n\nBuild a table to keep data\nA.Author (Example Lab)\n\n");
        mainName = Py.newString("__main__");
        filePath = Py.newString("/users/someuser/work/workspace/jhepwork/jehep/macros/shplot/htable.py");
        moduleCode = Py.newCode(0, new String[0], __file__, "?", 0, false, false, self, 0, null, null, 0, 0);
        // classBodyCode takes no arguments and has index 1; initCode takes self alone and has
        // index 2, matching the cases in call_function.
        classBodyCode = Py.newCode(0, new String[0], __file__, "htable", 10, false, false, self, 1, null, null, 0, 0);
        String[] varNames = new String[1];
        varNames[0] = "self";
        initCode = Py.newCode(1, varNames, __file__, "__init__", 12, false, false, self, 2, null, null, 0, 1);
    }

    public PyCode getMain() {
        return moduleCode;
    }

    // Dispatches to the function with the given index in the code table.
    public PyObject call_function(int id, PyFrame frame, ThreadState state) {
        // Index 0 runs the module body, 1 the class body and 2 __init__; any other index yields
        // null.
        switch (id) {
        case 0:
            return runModule(frame);
        case 1:
            return classBody(frame);
        case 2:
            return init(frame);
        default:
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        Py.runMain(new htable$py("htable$py"), args);
    }

}
