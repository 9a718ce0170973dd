/*
 * Each test starts a program or a script in a separate JVM on the same class path and checks what
 * it prints. run merges stderr into stdout and fails on a nonzero exit or on any Python traceback,
 * then returns the text. script hands lines, joined by newlines, to Jython's launcher with -c.
 * drawn keeps the lines printed by JaPlot.draw, and sum reads the sum of heights at the end of
 * such a line. The tests then compare sums across drawn lines or match exact printed text.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/** Runs the programs and scripts the way the README does, on its class path. */
class ShplotTest {
    /**
     * The pattern is anchored with $, so it takes only the trailing value, for example 5.0 from
     * "entries 5, sum of heights 5.0".
     */
    private static final Pattern SUM = Pattern.compile("sum of heights (\\S+)$");

    /** Runs java with the README's class path and returns what it printed; it must end cleanly. */
    static String run(String... args) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The classes directory plus every jar under target/lib, with the entries separated by a
        // colon.
        List<String> command = new java.util.ArrayList<>(List.of(java, "-cp", "target/classes:target/lib/*"));
        command.addAll(List.of(args));
        // Merging stderr leaves one stream to read, and reading it fully before waitFor keeps the
        // child from stalling on a full pipe.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The output serves as the failure message, so a failing run shows what the program
        // printed.
        assertEquals(0, p.waitFor(), out);
        assertFalse(out.contains("Traceback"), out);
        return out;
    }

    static String script(String... lines) throws Exception {
        return run("org.python.util.jython", "-c", String.join("\n", lines));
    }

    static List<String> drawn(String out) {
        // Only the lines that JaPlot.draw prints start with "pad (", and they keep their printed
        // order.
        return out.lines().filter(l -> l.startsWith("pad (")).toList();
    }

    static double sum(String line) {
        Matcher m = SUM.matcher(line);
        assertTrue(m.find(), line);
        return Double.parseDouble(m.group(1));
    }

    @Test
    void shplotProgramEndsCleanly() throws Exception {
        run("shplot$py");
    }

    @Test
    void htableProgramRunsToItsEnd() throws Exception {
        run("htable$py");
    }

    @Test
    void hplotTestDrawsSumsAndProducts() throws Exception {
        List<String> lines = drawn(run("hplot_test$py"));
        assertEquals(5, lines.size(), lines.toString());
        assertEquals(sum(lines.get(0)) + sum(lines.get(2)), sum(lines.get(1)), 0);
        assertTrue(lines.get(3).startsWith("pad (1,2)"), lines.get(3));
        assertEquals(100 * sum(lines.get(0)), sum(lines.get(4)), 0);
    }

    @Test
    void japlotProgramDrawsItsHistograms() throws Exception {
        List<String> lines = drawn(run("japlot$py"));
        assertEquals(3, lines.size(), lines.toString());
        assertTrue(lines.get(0).contains("entries 1000"), lines.get(0));
        assertTrue(lines.get(2).startsWith("pad (1,2)"), lines.get(2));
        assertEquals(2 * sum(lines.get(0)), sum(lines.get(2)), 0);
    }

    @Test
    void pndTestPrintsTableColumnAndHistogram() throws Exception {
        String out = run("pnd_test$py");
        assertTrue(out.contains("'h1d', 'hplot', 'htable', 'japlot', 'p0d', 'p1d', 'pnd'"), out);
        assertTrue(out.contains("[1.0, 3.0, 5.0]\n[6.0, 1.0, 7.0]\n[6.0, 2.0, 6.0, 19.0]\n"
                + "[4.0, 19.0, 5.0, 20.0, 200.0]\n[2.0, 5.0, 1.0, 20.0, 201.0]\n"
                + "[5.0, 2.0, 20.0, 20.0, 220.0]\n[6.0, 2.0, 8.0, 20.0, 221.0]\n"), out);
        assertTrue(out.contains("[5.0, 7.0, 6.0, 5.0, 1.0, 20.0, 8.0]"), out);
        List<String> lines = drawn(out);
        assertEquals(1, lines.size(), out);
        // P0D.getH1D clamps the largest value just below max, so all 7 values land in a bin and
        // the heights sum to 7.0.
        assertTrue(lines.get(0).endsWith("entries 7, sum of heights 7.0"), lines.get(0));
    }

    @Test
    void operatorsGiveNewObjectsAndLeaveOperandsUnchanged() throws Exception {
        String out = script("from shplot import *",
                "a = h1d('a', 2, 0, 2); a.fill(0.5); a.fill(1.5); a.fill(1.5)",
                "b = h1d('b', 2, 0, 2); b.fill(0.5); b.fill(0.5)",
                "print type(a + b).__name__, a + b",
                "print a * b", "print a * 2", "print a", "print b",
                "p = pnd('t'); p.add([1, 2, 3]); q = pnd('t'); q.add([10, 20, 30])",
                "print type(p + q).__name__, (p + q).toString()", "print p.toString()");
        // a has heights [1, 2] and b has [2, 0], so a + b is [3, 2] with a sum of 5.0, and entries
        // add up to 3 + 2.
        assertTrue(out.contains("h1d H1D a: entries 5, sum of heights 5.0"), out);
        // a * b is [2, 0] and a * 2 is [2, 4]. Multiply keeps the entry count at 3, and a and b
        // still print their own fills afterwards.
        assertTrue(out.contains("H1D a: entries 3, sum of heights 2.0\nH1D a: entries 3, sum of heights 6.0\n"
                + "H1D a: entries 3, sum of heights 3.0\nH1D b: entries 2, sum of heights 2.0\n"), out);
        // In the copy, rows [1, 2, 3] and [10, 20, 30] add element by element to [11, 22, 33],
        // while p keeps its original row.
        assertTrue(out.contains("pnd PND t\n[11.0, 22.0, 33.0]\nPND t\n[1.0, 2.0, 3.0]\n"), out);
    }

    @Test
    void canvasCalls() throws Exception {
        String out = script("from shplot import *",
                "h = h1d('h', 2, 0, 2)",
                "c = hplot('canvas', 1, 1)",
                "print c.range(-1, 1, 0, 10) is c",
                "c + h",
                "c.auto()",
                "print (c + h) is c, str(c)");
        // The test expects range to return c itself, and expects c + h to draw h under the range
        // that was just set.
        assertTrue(out.contains("True\npad (1,1), range [-1.0, 1.0] x [0.0, 10.0]: H1D h"), out);
        // After auto, the same h is drawn with range auto, c + h again returns c, and str(c)
        // prints the canvas title.
        assertTrue(out.contains("pad (1,1), range auto: H1D h: entries 0, sum of heights 0.0\nTrue canvas\n"), out);
    }
}
