package standin.host;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric answers android.net.InetAddresses.isNumericAddress with true for any name the machine resolves
 * (such as "localhost"); a phone answers true only for a written-out IPv4 or IPv6 address. The OSS SDK asks it to
 * tell an IP endpoint from a host name, so without this the upload to the stand-in server at localhost fails.
 * Named in src/test/resources/robolectric.properties.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
