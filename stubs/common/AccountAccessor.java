// Stand-in for Play services' IAccountAccessor.
package common;

import android.os.IInterface;

public interface AccountAccessor extends IInterface {
}
