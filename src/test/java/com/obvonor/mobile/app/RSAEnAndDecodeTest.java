/*
 * Round-trips text between the app's RSAEnAndDecode and the backend's Crypto in both directions.
 * App encryption must be readable by Crypto.decrypt, and Crypto.encrypt output must be readable by
 * the app's rsaDecode. Each direction is checked with a phone-sized text and with a long text
 * built in the static block. Robolectric supplies the Application that the app methods take.
 */
package com.obvonor.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

import backend.Crypto;

@RunWith(RobolectricTestRunner.class)
public class RSAEnAndDecodeTest {

    private static final String SHORT = "13800138000";
    /** Long enough to need several RSA blocks each way. */
    private static final String LONG;

    static {
        StringBuilder text = new StringBuilder();
        // Forty JSON-like fragments, each carrying its own index, are joined into one string.
        for (int i = 0; i < 40; i++) {
            text.append("{\"rcode\":\"000000\",\"desc\":\"成功\",\"i\":").append(i).append('}');
        }
        LONG = text.toString();
    }

    private Application app;

    @Before
    public void setUp() {
        // The same application context is passed to every app call.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void encodedParametersTurnBackWithThePrivateKey() throws Exception {
        for (String text : new String[]{SHORT, LONG}) {
            // The default encode returns URL-encoded text, so it is URL-decoded before decryption;
            // the false flag gives a form that decrypts as is.
            String urlEncoded = RSAEnAndDecode.rsaEncode(app, text);
            assertNotEquals(text, urlEncoded);
            assertEquals(text, Crypto.decrypt(URLDecoder.decode(urlEncoded, "UTF-8")));
            assertEquals(text, Crypto.decrypt(RSAEnAndDecode.rsaEncode(app, text, false)));
        }
    }

    @Test
    public void repliesEncryptedWithThePrivateKeyAreRead() {
        assertEquals(SHORT, RSAEnAndDecode.rsaDecode(app, Crypto.encrypt(SHORT)));
        // The long text checks that decoding joins several blocks back in order.
        assertEquals(LONG, RSAEnAndDecode.rsaDecode(app, Crypto.encrypt(LONG)));
    }
}
