// Stand-in for the CameraX use-case class that TypePriorityComparator puts first; only its type is used.
package types;

public class PrimaryType {
}
