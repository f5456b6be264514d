// Stand-in for Play services measurement's component base (zzgm) as PushDispatchTask names it: its host.
package app.core;

public class Component {
    public Object host;
}
