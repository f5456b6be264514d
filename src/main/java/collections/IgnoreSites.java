package collections;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Hosts besides the store whose pages the app opens from links and pushes (pref_ignore_site default). */
public final class IgnoreSites {
    /**
     * Unmodifiable, so adding throws; LinkedHashSet keeps the listed order when iterated.
     */
    public static final Set<String> DEFAULT_SITES = Collections.unmodifiableSet(
            new LinkedHashSet<>(java.util.Arrays.asList("account.example", "membership.shop.example")));

    private IgnoreSites() {}
}
