// Stand-in for Paho's internal Trace object: the comms core only holds it (its trace calls were stripped).
package logging;

public final class NameTable {
}
