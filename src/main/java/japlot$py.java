/*
 * Defines a Python class japlot on top of JaPlot from jhplot. When run as the main program, it
 * also runs a demo that fills two objects with Gaussian draws and puts them on a canvas from
 * hplot. The class wraps JaPlot calls: __init__ forwards a title, n1 and n2 with a fixed size of
 * 800 by 600, and show, auto and range drive visibility and the auto-range setting. + draws an
 * object and returns the canvas, and __str__ gives the title. Each Python function is a PyCode
 * whose index selects a Java method in call_function, so the constructor, which makes every code
 * object and constant, must run before any of them.
 */
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFloat;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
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
public class japlot$py extends PyFunctionTable implements PyRunnable {
    /**
     * Set by the constructor; every code object below is bound to it for dispatch.
     */
    static japlot$py instance;
    static PyString showDoc;
    static PyString testBanner;
    static PyString ham2Name;
    static PyInteger defaultHeight;
    static PyString addDoc;
    static PyString scriptingName;
    static PyString drawName;
    static PyString rangeName;
    static PyString autoName;
    static PyString cdName;
    static PyString initDoc;
    static PyString clearName;
    static PyString autoDoc;
    static PyInteger twoHundred;
    static PyString authorName;
    static PyString mainName;
    static PyInteger five;
    static PyString rangeDoc;
    static PyString filePath;
    static PyString moduleDoc;
    static PyInteger two;
    static PyInteger one;
    static PyFloat versionNumber;
    static PyString delDoc;
    static PyInteger defaultWidth;
    static PyFloat zeroPointTwo;
    static PyInteger zero;
    static PyString histogram1Name;
    static PyInteger fiveHundred;
    /**
     * Code objects for the module, the class body and each method; the index each one carries is
     * the call_function case that runs it.
     */
    static PyCode moduleCode;
    static PyCode classBodyCode;
    static PyCode initCode;
    static PyCode showCode;
    static PyCode deleteCode;
    static PyCode strCode;
    static PyCode addCode;
    static PyCode rangeCode;
    static PyCode autoCode;

    public PyObject runModule(PyFrame f) {
        f.setglobal("__file__", filePath);
        f.setline(1);
        String[] fromImport = new String[3];
        fromImport[0] = "JaPlot";
        fromImport[1] = "H1D";
        fromImport[2] = "P1D";
        PyObject[] moduleImports = imp.importFrom("jhplot", fromImport, f);
        f.setlocal("JaPlot", moduleImports[0]);
        f.setlocal("H1D", moduleImports[1]);
        f.setlocal("P1D", moduleImports[2]);
        f.setline(9);
        PyString doc = moduleDoc;
        f.setline(11);
        f.setlocal("__author__", authorName);
        f.setline(12);
        f.setlocal("__version__", versionNumber);
        f.setline(14);
        // __all__ becomes the five names cd, draw, range, auto and clear, which limits what a star
        // import of this module brings in.
        PyObject[] allNames = new PyObject[5];
        allNames[0] = cdName;
        allNames[1] = drawName;
        allNames[2] = rangeName;
        allNames[3] = autoName;
        allNames[4] = clearName;
        PyList allList = new PyList(allNames);
        f.setlocal("__all__", allList);
        f.setline(16);
        PyObject[] base_classes = new PyObject[] {f.getname("JaPlot")};
        // makeClass runs classBodyCode for the namespace and creates japlot with JaPlot as its
        // only base.
        PyObject retval = Py.makeClass("japlot", base_classes, classBodyCode, null);
        f.setlocal("japlot", retval);
        f.setline(51);
        // The demo runs only when this module is __main__; a plain import just defines the class.
        PyObject test = f.getname("__name__")._eq(mainName);
        if (test.__nonzero__()) {
            f.setline(52);
            PyString banner = testBanner;
            f.setline(53);
            // hplot and h1d come from this star import of shplot, not from the jhplot names
            // imported at the top.
            imp.importAll("shplot", f);
            f.setline(54);
            String[] fromImport2 = new String[1];
            fromImport2[0] = "Color";
            moduleImports = imp.importFrom("java.awt", fromImport2, f);
            f.setlocal("Color", moduleImports[0]);
            // The same one-slot array is reused for the second import after the first importFrom
            // has returned.
            fromImport2[0] = "Random";
            moduleImports = imp.importFrom("java.util", fromImport2, f);
            f.setlocal("Random", moduleImports[0]);
            f.setline(55);
            f.setlocal("c1", f.getname("hplot").__call__(scriptingName, one, two));
            f.setline(56);
            f.getname("c1").invoke("visible");
            f.setline(57);
            // Both objects get 200 and bounds -5 and 5, the lower one negated from the cached 5;
            // the second one is named ham2.
            f.setlocal("h1", f.getname("h1d").__call__(histogram1Name, twoHundred, five.__neg__(), five));
            f.setline(58);
            f.setlocal("h2", f.getname("h1d").__call__(ham2Name, twoHundred, five.__neg__(), five));
            f.setline(59);
            f.getname("h1").invoke("setFill", one);
            f.setline(60);
            f.getname("h1").invoke("setColor", f.getname("Color").__getattr__("red"));
            f.setline(61);
            f.setlocal("rand", f.getname("Random").__call__());
            f.setline(63);
            // This is the built-in range, because the class attribute range lives only in the
            // class namespace; it gives 500 passes, and null from __iternext__ ends the loop.
            PyObject iterator = f.getname("range").__call__(fiveHundred).__iter__();
            while (true) {
                f.setline(63);
                PyObject next = iterator.__iternext__();
                if (next == null) {
                    f.setline(68);
                    // h1 is rebound to h1 + h2, so every later step uses the sum, not the filled
                    // h1.
                    f.setlocal("h1", f.getname("h1")._add(f.getname("h2")));
                    f.setline(70);
                    // Chained + on c1 with the sum and then h2; the result is discarded, so only
                    // the side effects of c1's __add__ matter.
                    f.getname("c1")._add(f.getname("h1"))._add(f.getname("h2"));
                    f.setline(73);
                    // h1 is rebound again to the sum times 2, and after cd(1, 2) it is added to
                    // c1.
                    f.setlocal("h1", f.getname("h1")._mul(two));
                    f.setline(74);
                    f.getname("c1").invoke("cd", one, two);
                    f.setline(76);
                    f.getname("c1")._add(f.getname("h1"));
                    // break leaves the loop, and control reaches the shared end of the body, which
                    // returns None.
                    break;
                }
                f.setlocal("i", next);
                f.setline(64);
                f.getname("h1").invoke("fill", f.getname("rand").invoke("nextGaussian"));
                f.setline(65);
                f.getname("h2").invoke("fill", zeroPointTwo._mul(f.getname("rand").invoke("nextGaussian")));
            }
        }
        f.f_lasti = -1;
        return Py.None;
    }

    public PyObject classBody(PyFrame f) {
        f.setline(18);
        // Each method is a PyFunction over the module globals with no defaults; __str__ is the
        // only one made without a docstring.
        PyObject __init__ = new PyFunction(f.f_globals, Py.EmptyObjects, initCode, initDoc);
        f.setlocal("__init__", __init__);
        f.setline(22);
        PyObject show = new PyFunction(f.f_globals, Py.EmptyObjects, showCode, showDoc);
        f.setlocal("show", show);
        f.setline(27);
        PyObject __del__ = new PyFunction(f.f_globals, Py.EmptyObjects, deleteCode, delDoc);
        f.setlocal("__del__", __del__);
        f.setline(32);
        PyObject __str__ = new PyFunction(f.f_globals, Py.EmptyObjects, strCode, (PyObject) null);
        f.setlocal("__str__", __str__);
        f.setline(35);
        PyObject __add__ = new PyFunction(f.f_globals, Py.EmptyObjects, addCode, addDoc);
        f.setlocal("__add__", __add__);
        f.setline(40);
        PyObject range = new PyFunction(f.f_globals, Py.EmptyObjects, rangeCode, rangeDoc);
        f.setlocal("range", range);
        f.setline(46);
        PyObject auto = new PyFunction(f.f_globals, Py.EmptyObjects, autoCode, autoDoc);
        f.setlocal("auto", auto);
        return f.getf_locals();
    }

    public PyObject init(PyFrame f) {
        f.setline(19);
        PyString doc = initDoc;
        f.setline(20);
        // Passes self, title, 800, 600, n1 and n2 in that order, so each japlot starts at 800 by
        // 600 and the caller supplies only title, n1 and n2.
        PyObject[] call_args = new PyObject[6];
        call_args[0] = f.getlocal(0);
        call_args[1] = f.getlocal(1);
        call_args[2] = defaultWidth;
        call_args[3] = defaultHeight;
        call_args[4] = f.getlocal(2);
        call_args[5] = f.getlocal(3);
        f.getglobal("JaPlot").invoke("__init__", call_args);
        f.f_lasti = -1;
        return Py.None;
    }

    public PyObject show(PyFrame f) {
        f.setline(23);
        PyString doc = showDoc;
        f.setline(24);
        // Both calls act on self: first visible, then setAutoRange with no argument.
        f.getlocal(0).invoke("visible");
        f.setline(25);
        f.getlocal(0).invoke("setAutoRange");
        f.f_lasti = -1;
        return Py.None;
    }

    public PyObject delete(PyFrame f) {
        f.setline(28);
        PyString doc = delDoc;
        f.setline(29);
        // Runs when the object is finalized, so close happens when the garbage collector reaches
        // the object, not at any fixed point.
        f.getlocal(0).invoke("close");
        f.f_lasti = -1;
        return Py.None;
    }

    public PyObject toStr(PyFrame f) {
        f.setline(33);
        // The result of getTitle is returned unchanged as the string form.
        PyObject retval = f.getlocal(0).invoke("getTitle");
        f.f_lasti = -1;
        return retval;
    }

    public PyObject add(PyFrame f) {
        f.setline(36);
        PyString doc = addDoc;
        f.setline(37);
        // The right operand is drawn and self is returned, so c + a + b draws a and then b on the
        // same canvas.
        f.getlocal(0).invoke("draw", f.getlocal(1));
        f.setline(38);
        PyObject retval = f.getlocal(0);
        f.f_lasti = -1;
        return retval;
    }

    public PyObject range(PyFrame f) {
        f.setline(41);
        PyString doc = rangeDoc;
        f.setline(42);
        // Auto-range is set to 0 first; then xmin, xmax, ymin and ymax go to setRange in that
        // order, and self is returned so calls can chain.
        f.getlocal(0).invoke("setAutoRange", zero);
        f.setline(43);
        PyObject[] call_args = new PyObject[4];
        call_args[0] = f.getlocal(1);
        call_args[1] = f.getlocal(2);
        call_args[2] = f.getlocal(3);
        call_args[3] = f.getlocal(4);
        f.getlocal(0).invoke("setRange", call_args);
        f.setline(44);
        PyObject retval = f.getlocal(0);
        f.f_lasti = -1;
        return retval;
    }

    public PyObject auto(PyFrame f) {
        f.setline(47);
        PyString doc = autoDoc;
        f.setline(48);
        // Passes 1 where range passes 0; it returns None, so unlike range it cannot be chained.
        f.getlocal(0).invoke("setAutoRange", one);
        f.f_lasti = -1;
        return Py.None;
    }

    public japlot$py(String __file__ ) {
        instance = this;
        showDoc = Py.newString("Show a canvas");
        testBanner = Py.newString(" TEST PROGRAM ");
        ham2Name = Py.newString("ham2");
        defaultHeight = Py.newInteger(600);
        addDoc = Py.newString("add a data object to the canvas and show it");
        scriptingName = Py.newString("scripting");
        fiveHundred = Py.newInteger(500);
        histogram1Name = Py.newString("histogram1");
        drawName = Py.newString("draw");
        rangeName = Py.newString("range");
        cdName = Py.newString("cd");
        initDoc = Py.newString(" build a canvas ");
        clearName = Py.newString("clear");
        autoDoc = Py.newString("Set autorange");
        twoHundred = Py.newInteger(200);
        authorName = Py.newString("A.Author\"");
        mainName = Py.newString("__main__");
        five = Py.newInteger(5);
        rangeDoc = Py.newString("Set range in Xmin,Xmax,Ymin,Ymax");
        filePath = Py.newString("/users/someuser/work/workspace/jhepwork/jehep/macros/shplot/japlot.py");
        moduleDoc = Py.newString("\n\nBuild  the main JaPlot canvas\nA.Author (Example Lab)\n\n");
        two = Py.newInteger(2);
        one = Py.newInteger(1);
        versionNumber = Py.newFloat(1.0);
        delDoc = Py.newString("remove");
        defaultWidth = Py.newInteger(800);
        zeroPointTwo = Py.newFloat(0.2);
        zero = Py.newInteger(0);
        autoName = Py.newString("auto");
        // Each newCode gives the argument count, the local names with self first, the function
        // name, the source line and the dispatch index; for example, rangeCode has five arguments
        // (self, xmin, xmax, ymin, ymax) and index 7.
        moduleCode = Py.newCode(0, new String[0], __file__, "?", 0, false, false, instance, 0, null, null, 0, 0);
        classBodyCode = Py.newCode(0, new String[0], __file__, "japlot", 16, false, false, instance, 1, null, null, 0, 0);
        String[] varNames = new String[4];
        varNames[0] = "self";
        varNames[1] = "title";
        varNames[2] = "n1";
        varNames[3] = "n2";
        initCode = Py.newCode(4, varNames, __file__, "__init__", 18, false, false, instance, 2, null, null, 0, 1);
        varNames = new String[1];
        varNames[0] = "self";
        showCode = Py.newCode(1, varNames, __file__, "show", 22, false, false, instance, 3, null, null, 0, 1);
        varNames = new String[1];
        varNames[0] = "self";
        deleteCode = Py.newCode(1, varNames, __file__, "__del__", 27, false, false, instance, 4, null, null, 0, 1);
        varNames = new String[1];
        varNames[0] = "self";
        strCode = Py.newCode(1, varNames, __file__, "__str__", 32, false, false, instance, 5, null, null, 0, 1);
        varNames = new String[2];
        varNames[0] = "self";
        varNames[1] = "x";
        addCode = Py.newCode(2, varNames, __file__, "__add__", 35, false, false, instance, 6, null, null, 0, 1);
        varNames = new String[5];
        varNames[0] = "self";
        varNames[1] = "xmin";
        varNames[2] = "xmax";
        varNames[3] = "ymin";
        varNames[4] = "ymax";
        rangeCode = Py.newCode(5, varNames, __file__, "range", 40, false, false, instance, 7, null, null, 0, 1);
        varNames = new String[1];
        varNames[0] = "self";
        autoCode = Py.newCode(1, varNames, __file__, "auto", 46, false, false, instance, 8, null, null, 0, 1);
    }

    public PyCode getMain() {
        return moduleCode;
    }

    // Dispatches to the function with the given index in the code table.
    public PyObject call_function(int id, PyFrame frame, ThreadState state) {
        // Indices 0 to 8 follow the code objects made in the constructor; any other index yields
        // null.
        switch (id) {
        case 0:
            return runModule(frame);
        case 1:
            return classBody(frame);
        case 2:
            return init(frame);
        case 3:
            return show(frame);
        case 4:
            return delete(frame);
        case 5:
            return toStr(frame);
        case 6:
            return add(frame);
        case 7:
            return range(frame);
        case 8:
            return auto(frame);
        default:
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        // The class name is the file argument stored in moduleCode; Py.runMain then runs the
        // module body with the given args.
        Py.runMain(new japlot$py("japlot$py"), args);
    }

}
