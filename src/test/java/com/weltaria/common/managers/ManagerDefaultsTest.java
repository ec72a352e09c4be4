/*
 * Checks what the default implementations of four managers answer. The config manager runs its
 * welcome-load callback and hides the update entrance. The privacy manager calls back with code 1
 * for show and 0 for confirm and reports agreement. The security session and channel are empty
 * strings.
 */
package com.weltaria.common.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManagerDefaultsTest {

    @Test
    public void defaultsCallBackAndAnswerAsDocumented() {
        List<String> heard = new ArrayList<>();
        DoConfigManager doConfig = new DoConfigManagerTest();
        doConfig.onWelcomeLoadConfig(() -> heard.add("config"));
        assertFalse(doConfig.checkShowUpdateEntrance());

        PrivacyV2Manager privacy = new PrivacyV2ManagerTest();
        privacy.showPrivacy(null, (code, msg) -> heard.add("show " + code));
        privacy.enterConfirmPage(null, (code, msg) -> heard.add("confirm " + code));
        assertTrue(privacy.isAgreePrivacy());
        // All three callbacks have run by this point, in call order, with no looper idling in
        // between.
        assertEquals("[config, show 1, confirm 0]", heard.toString());

        assertEquals("", new AliDunManagerTest().getSecuritySession());
        assertEquals("", new WangZhuanChannelManagerTest().getWZChannel());
    }
}
