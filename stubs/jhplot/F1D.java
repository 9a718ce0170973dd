// Stand-in for the jhplot library: imported by the modules, none of its members called.
package jhplot;

public class F1D {
}
