// Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult (-1 local, 1 remote, 0 none).
package app.provider;

public final class ProviderResult {
    public int primaryStatus;
    public int secondaryStatus;
    public int resultCode;
}
