// Stand-in for the CameraX use-case class that TypePriorityComparator puts last; only its type is used.
package types;

public class SecondaryType {
}
