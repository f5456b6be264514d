// Stand-in for Universal Image Loader's HashCodeFileNameGenerator under the receiver's name: the served class itself.
package app.request;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public final class PushRequestHandler extends HashCodeFileNameGenerator {
}
