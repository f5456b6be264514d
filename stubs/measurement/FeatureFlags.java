// Stand-in for Play services measurement's feature flags (zzeg): the remote-config rollouts flag, off here.
package measurement;

public final class FeatureFlags {
    public static final Object remoteConfigRollouts = Boolean.FALSE;
}
