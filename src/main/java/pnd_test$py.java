/*
 * Runs a Python test script through the Jython runtime. It imports the shplot names and prints the
 * shplot docstring and the current namespace. It then opens a plot canvas and fills two tables
 * with the same seven rows, adds the tables, prints the first one, pulls one column out of it and
 * draws that column's histogram on the canvas. The constructor fills the shared constants and
 * builds the module code object. main hands an instance to the runtime, which calls back through
 * call_function to run f$0.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunctionTable;
import org.python.core.PyInteger;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.ThreadState;
import org.python.core.imp;
import org.python.compiler.APIVersion;

@APIVersion(39)
public class pnd_test$py extends PyFunctionTable implements PyRunnable {
    /**
     * Points at the most recently constructed instance. The code object built in the constructor
     * uses it as the table whose call_function runs the module body.
     */
    static pnd_test$py self;
    /**
     * The interned constants are static and shared by all instances. They stay null until the
     * first constructor call, and each later constructor call reassigns them.
     */
    static PyInteger VALUE_221;
    static PyInteger VALUE_220;
    static PyString ARG_SCRIPTING;
    static PyInteger NINETEEN;
    static PyInteger TWENTY;
    static PyString FILE_PATH;
    static PyInteger VALUE_201;
    static PyInteger VALUE_200;
    static PyInteger EIGHT;
    static PyInteger SEVEN;
    static PyInteger VALUE_100;
    static PyInteger SIX;
    static PyString TITLE;
    static PyInteger FIVE;
    static PyInteger FOUR;
    static PyInteger THREE;
    static PyInteger TWO;
    static PyInteger ONE;
    /**
     * Code object for the module body, created in the constructor with this table and function
     * index 0.
     */
    static PyCode moduleCode;

    // Module body: builds two PND tables, prints them and plots a column histogram.
    public PyObject f$0(PyFrame frame) {
        frame.setglobal("__file__", FILE_PATH);
        frame.setline(3);
        String[] names = new String[]{"Color"};
        PyObject[] objects = imp.importFrom("java.awt", names, frame);
        frame.setlocal("Color", objects[0]);
        frame.setline(4);
        // The star import puts hplot and pnd into this namespace, and the getname calls below need
        // them; line 5 also binds the module itself so its __doc__ can be printed.
        imp.importAll("shplot", frame);
        frame.setline(5);
        frame.setlocal("shplot", imp.importOne("shplot", frame));
        frame.setline(7);
        Py.println(frame.getname("shplot").__getattr__("__doc__"));
        frame.setline(8);
        // dir() without arguments lists the names bound in the current namespace, so this output
        // includes what the star import above brought in.
        Py.println(frame.getname("dir").__call__());
        frame.setline(11);
        // The canvas c1 is created once and receives the visible and auto calls here, before draw
        // is called on it at the end.
        PyObject value = frame.getname("hplot").__call__(ARG_SCRIPTING, ONE, TWO);
        frame.setlocal("c1", value);
        frame.setline(12);
        frame.getname("c1").invoke("visible");
        frame.setline(13);
        frame.getname("c1").invoke("auto");
        frame.setline(15);
        // The p0 rows have lengths 3, 3, 4, 5, 5, 5 and 5. Each add passes a freshly built Python
        // list, so no two rows share a list object.
        value = frame.getname("pnd").__call__(TITLE);
        frame.setlocal("p0", value);
        frame.setline(16);
        objects = new PyObject[]{ONE, THREE, FIVE};
        frame.getname("p0").invoke("add", new PyList(objects));
        frame.setline(17);
        objects = new PyObject[]{SIX, ONE, SEVEN};
        frame.getname("p0").invoke("add", new PyList(objects));
        frame.setline(18);
        objects = new PyObject[]{SIX, TWO, SIX, NINETEEN};
        frame.getname("p0").invoke("add", new PyList(objects));
        frame.setline(19);
        objects = new PyObject[]{FOUR, NINETEEN, FIVE, TWENTY, VALUE_200};
        frame.getname("p0").invoke("add", new PyList(objects));
        frame.setline(20);
        objects = new PyObject[]{TWO, FIVE, ONE, TWENTY, VALUE_201};
        frame.getname("p0").invoke("add", new PyList(objects));
        frame.setline(21);
        objects = new PyObject[]{FIVE, TWO, TWENTY, TWENTY, VALUE_220};
        frame.getname("p0").invoke("add", new PyList(objects));
        frame.setline(22);
        objects = new PyObject[]{SIX, TWO, EIGHT, TWENTY, VALUE_221};
        frame.getname("p0").invoke("add", new PyList(objects));
        frame.setline(24);
        // p1 is filled with exactly the same title and rows as p0.
        value = frame.getname("pnd").__call__(TITLE);
        frame.setlocal("p1", value);
        frame.setline(25);
        objects = new PyObject[]{ONE, THREE, FIVE};
        frame.getname("p1").invoke("add", new PyList(objects));
        frame.setline(26);
        objects = new PyObject[]{SIX, ONE, SEVEN};
        frame.getname("p1").invoke("add", new PyList(objects));
        frame.setline(27);
        objects = new PyObject[]{SIX, TWO, SIX, NINETEEN};
        frame.getname("p1").invoke("add", new PyList(objects));
        frame.setline(28);
        objects = new PyObject[]{FOUR, NINETEEN, FIVE, TWENTY, VALUE_200};
        frame.getname("p1").invoke("add", new PyList(objects));
        frame.setline(29);
        objects = new PyObject[]{TWO, FIVE, ONE, TWENTY, VALUE_201};
        frame.getname("p1").invoke("add", new PyList(objects));
        frame.setline(30);
        objects = new PyObject[]{FIVE, TWO, TWENTY, TWENTY, VALUE_220};
        frame.getname("p1").invoke("add", new PyList(objects));
        frame.setline(31);
        objects = new PyObject[]{SIX, TWO, EIGHT, TWENTY, VALUE_221};
        frame.getname("p1").invoke("add", new PyList(objects));
        frame.setline(34);
        // This is p1 + p0 in Python: _add dispatches to the table's own addition, and the result
        // is kept as p2. The steps that follow read only p0.
        value = frame.getname("p1")._add(frame.getname("p0"));
        frame.setlocal("p2", value);
        frame.setline(36);
        Py.println(frame.getname("p0").invoke("toString"));
        frame.setline(39);
        // Column index 2 is taken from p0, not from the sum p2.
        value = frame.getname("p0").invoke("getColumn", TWO);
        frame.setlocal("p00", value);
        frame.setline(43);
        Py.println(frame.getname("p00").invoke("toString"));
        frame.setline(45);
        // getH1D receives 100, and its result is drawn on c1, the canvas opened at the start.
        frame.getname("c1").invoke("draw", frame.getname("p00").invoke("getH1D", VALUE_100));
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Sets self first, then every shared constant, and builds the code object last because it
     * takes self as its function table.
     */
    public pnd_test$py(String name) {
        self = this;
        VALUE_221 = Py.newInteger(221);
        VALUE_220 = Py.newInteger(220);
        ARG_SCRIPTING = Py.newString("scripting");
        NINETEEN = Py.newInteger(19);
        TWENTY = Py.newInteger(20);
        FILE_PATH = Py.newString("/users/jdoe/work/workspace/jhepwork/jehep/macros/shplot/pnd_test.py");
        VALUE_201 = Py.newInteger(201);
        VALUE_200 = Py.newInteger(200);
        EIGHT = Py.newInteger(8);
        SEVEN = Py.newInteger(7);
        VALUE_100 = Py.newInteger(100);
        SIX = Py.newInteger(6);
        TITLE = Py.newString("Example of PND");
        FIVE = Py.newInteger(5);
        FOUR = Py.newInteger(4);
        THREE = Py.newInteger(3);
        TWO = Py.newInteger(2);
        ONE = Py.newInteger(1);
        String[] noArgs = new String[0];
        // No arguments, varargs or keywords. Function index 0 makes the runtime call call_function
        // with index 0, which runs f$0.
        moduleCode = Py.newCode(0, noArgs, name, "?", 0, false, false, self, 0, null, null, 0, 0);
    }

    public PyCode getMain() {
        return moduleCode;
    }

    public static void main(String[] args) throws Exception {
        // Py.runMain executes the code object returned by getMain, with the given command-line
        // arguments.
        Py.runMain(new pnd_test$py("pnd_test$py"), args);
    }

    /**
     * Only index 0 maps to code; any other index returns null.
     */
    public PyObject call_function(int index, PyFrame frame, ThreadState state) {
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
