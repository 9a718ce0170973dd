/*
 * Runs a plotting script as a Jython module. It imports Color and Random from Java and every
 * public name of shplot, then makes a canvas c1 by calling hplot with "scripting", 1 and 2. It
 * builds h1 and h2 through h1d, fills each with 500 Gaussian draws, and then puts h1 and
 * combinations of the two on c1. The constructor must run before runModule, because runModule
 * reads the static constants and moduleCode that the constructor fills. Py.runMain reaches
 * runModule through getMain and index 0 of call_function.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFloat;
import org.python.core.PyFrame;
import org.python.core.PyFunctionTable;
import org.python.core.PyInteger;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.ThreadState;
import org.python.core.imp;
import org.python.compiler.APIVersion;

@APIVersion(39)
public class hplot_test$py extends PyFunctionTable implements PyRunnable {
    /**
     * Set by the constructor to the newest instance; moduleCode is built with it, so dispatch goes
     * back to this object.
     */
    static hplot_test$py instance;
    static PyString filePath;
    static PyString scriptingName;
    /**
     * Cached Python constants shared by every run of the body; they stay null until the
     * constructor has run.
     */
    static PyInteger fiveHundred;
    static PyInteger twoHundred;
    static PyInteger hundred;
    static PyString histogram2Name;
    static PyString histogram1Name;
    static PyInteger four;
    static PyInteger two;
    static PyInteger one;
    static PyFloat zeroPointTwo;
    static PyCode moduleCode;

    public PyObject runModule(PyFrame f) {
        f.setglobal("__file__", filePath);
        f.setline(2);
        String[] fromImport = new String[1];
        fromImport[0] = "Color";
        PyObject[] moduleImports = imp.importFrom("java.awt", fromImport, f);
        f.setlocal("Color", moduleImports[0]);
        f.setline(3);
        fromImport = new String[1];
        fromImport[0] = "Random";
        moduleImports = imp.importFrom("java.util", fromImport, f);
        f.setlocal("Random", moduleImports[0]);
        f.setline(4);
        imp.importAll("shplot", f);
        f.setline(7);
        f.setlocal("c1", f.getname("hplot").__call__(scriptingName, one, two));
        f.setline(8);
        f.getname("c1").invoke("visible");
        f.setline(9);
        f.getname("c1").invoke("auto");
        f.setline(12);
        // h1 and h2 get the same arguments apart from the name: 200, and bounds -4 and 4, where -4
        // is made by negating the cached 4.
        f.setlocal("h1", f.getname("h1d").__call__(histogram1Name, twoHundred, four.__neg__(), four));
        f.setline(13);
        f.setlocal("h2", f.getname("h1d").__call__(histogram2Name, twoHundred, four.__neg__(), four));
        f.setline(14);
        // Only h1 gets setFill(1) and the red colour; h2 keeps whatever h1d gave it.
        f.getname("h1").invoke("setFill", one);
        f.setline(15);
        f.getname("h1").invoke("setColor", f.getname("Color").__getattr__("red"));
        f.setline(17);
        f.setlocal("rand", f.getname("Random").__call__());
        f.setline(19);
        // range(500) yields 0 to 499, so the body runs 500 times; __iternext__ returning null
        // marks the end and leads into the drawing steps.
        PyObject iterator = f.getname("range").__call__(fiveHundred).__iter__();
        while (true) {
            f.setline(19);
            PyObject next = iterator.__iternext__();
            if (next == null) {
                f.setline(24);
                f.getname("c1").invoke("draw", f.getname("h1"));
                f.setline(25);
                // h3 is h1 + h2, taken after the loop so it combines both filled objects.
                f.setlocal("h3", f.getname("h1")._add(f.getname("h2")));
                f.setline(26);
                f.getname("h3").invoke("setColor", f.getname("Color").__getattr__("green"));
                f.setline(28);
                // The + is chained, c1 + h3 and then that result + h2, and the value is discarded,
                // so only the side effects of c1's __add__ count.
                f.getname("c1")._add(f.getname("h3"))._add(f.getname("h2"));
                f.setline(31);
                // cd is given the same 1 and 2 that c1 was built with; the auto and + calls below
                // then act on c1 after that call.
                f.getname("c1").invoke("cd", one, two);
                f.setline(32);
                f.getname("c1").invoke("auto");
                f.setline(33);
                f.setlocal("h13", f.getname("h3")._mul(f.getname("h2")));
                f.setline(36);
                // Adds h13 (h3 * h2) and h1 scaled by 100 in one chained expression; afterwards
                // the frame is marked done and None is the module's result.
                f.getname("c1")._add(f.getname("h13"))._add(f.getname("h1")._mul(hundred));
                f.f_lasti = -1;
                return Py.None;
            }
            f.setlocal("i", next);
            f.setline(20);
            // Each pass gives h1 one standard normal draw and gives h2 a draw multiplied by 0.2,
            // so h2's values spread five times narrower around zero.
            f.getname("h1").invoke("fill", f.getname("rand").invoke("nextGaussian"));
            f.setline(21);
            f.getname("h2").invoke("fill", zeroPointTwo._mul(f.getname("rand").invoke("nextGaussian")));
        }
    }

    public hplot_test$py(String __file__ ) {
        instance = this;
        filePath = Py.newString("/users/someuser/work/workspace/jhepwork/jehep/macros/shplot/hplot_test.py");
        scriptingName = Py.newString("scripting");
        fiveHundred = Py.newInteger(500);
        twoHundred = Py.newInteger(200);
        hundred = Py.newInteger(100);
        histogram2Name = Py.newString("histogram2");
        histogram1Name = Py.newString("histogram1");
        four = Py.newInteger(4);
        two = Py.newInteger(2);
        one = Py.newInteger(1);
        zeroPointTwo = Py.newFloat(0.2);
        // A code object with no arguments and function index 0, which call_function maps to
        // runModule.
        moduleCode = Py.newCode(0, new String[0], __file__, "?", 0, false, false, instance, 0, null, null, 0, 0);
    }

    public PyCode getMain() {
        return moduleCode;
    }

    // Dispatches to the function with the given index in the code table.
    public PyObject call_function(int id, PyFrame frame, ThreadState state) {
        // Only index 0 exists here; any other index yields null instead of raising.
        switch (id) {
        case 0:
            return runModule(frame);
        default:
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        // The class name doubles as the file argument, which ends up in moduleCode; the
        // command-line args are passed on to Py.runMain.
        Py.runMain(new hplot_test$py("hplot_test$py"), args);
    }

}
