/*
 * Tests the mine tab (MineFragment) and the settings screen (SettingActivity) with its
 * SettingFragment. Each link must start the expected screen. Both privacy links open
 * PrivacyActivity with a "type" extra, 0 for the privacy policy text and 1 for the user agreement.
 * The personal-recommend button flips AdSdkManager's flag, the button's icon and a toast, and a
 * freshly built fragment shows the new state. Every link goes through open(), which clicks, idles
 * and reads the next started intent. The advice and feedback forms refuse blank input and finish
 * once they are given text.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalneren.box.jtwo.activity.AdviceActivity;
import com.zalneren.box.jtwo.activity.FeedbackActivity;
import com.zalneren.box.jtwo.activity.PrivacyActivity;
import com.zalneren.box.jtwo.activity.ProviderActivity;
import com.zalneren.box.jtwo.activity.SettingActivity;
import com.zalneren.box.jtwo.ad.AdSdkManager;
import com.zalneren.box.jtwo.fragment.MineFragment;
import com.zalneren.box.jtwo.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mine tab (MineFragment), the settings screen (SettingActivity) and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** Clicks the view (ButterKnife ignores a second click until the looper runs) and returns the started screen. */
    private static Intent open(View root, int id) {
        root.findViewById(id).performClick();
        Robo.idle();
        // If the click started nothing, this gives null, and the caller fails on getComponent().
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(View root) {
        return Robo.icon(root.findViewById(R.id.qib_user_notice));
    }

    /** Opens PrivacyActivity through the given button and checks it shows the text of that type. */
    private static void assertPrivacy(View root, int button, int type, int textRes) {
        Intent intent = open(root, button);
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from type 0.
        assertEquals(type, intent.getIntExtra("type", -1));
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // The expected text is read through the privacy screen's own resources, so both sides
        // resolve the same string.
        assertEquals(privacy.getString(textRes), text(privacy, R.id.tv_content));
    }

    @Test
    public void mineLinksOpenAdvicePrivacyAgreementAndProvider() {
        View root = Robo.show(new MineFragment()).getView();
        String provider = root.getContext().getString(R.string.provider);
        TextView line = root.findViewById(R.id.tv_provider);
        // The provider line must be visible and show R.string.provider; tapping it opens
        // ProviderActivity showing the same string.
        assertEquals(View.VISIBLE, line.getVisibility());
        assertEquals(provider, line.getText().toString());

        assertEquals(AdviceActivity.class.getName(), open(root, R.id.qib_advice).getComponent().getClassName());
        assertPrivacy(root, R.id.qib_private, 0, R.string.privacy_policy_text);
        assertPrivacy(root, R.id.qib_user, 1, R.string.user_agreement_text);

        Intent intent = open(root, R.id.tv_provider);
        assertEquals(ProviderActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ProviderActivity.class, intent).setup().get();
        assertEquals(provider, text(screen, R.id.tv_provider));
    }

    @Test
    public void recommendToggleFlipsFlagAndIconAndSurvivesRestart() {
        View root = Robo.show(new MineFragment()).getView();
        // The test expects recommendation to start out on, shown by the open icon.
        assertEquals(R.mipmap.icon_set_notice_open, icon(root));
        open(root, R.id.qib_user_notice);
        assertFalse(AdSdkManager.isPersonalRecommendOn());
        assertEquals(R.mipmap.icon_set_notice_close, icon(root));
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());

        // A new fragment must read the flag that was switched off and show the closed icon, so the
        // state outlives the first fragment.
        View again = Robo.show(new MineFragment()).getView();
        assertEquals(R.mipmap.icon_set_notice_close, icon(again));
        // Toggling again switches recommendation back on.
        open(again, R.id.qib_user_notice);
        assertTrue(AdSdkManager.isPersonalRecommendOn());
        assertEquals(R.mipmap.icon_set_notice_open, icon(again));
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsToggleAndLinksOpenFeedbackPrivacyAndPolicy() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Idling lets SettingActivity's fragment transaction finish before the container is looked
        // up.
        Robo.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingFragment);
        View root = activity.findViewById(R.id.container);
        assertEquals(View.VISIBLE, root.findViewById(R.id.qib_user_notice).getVisibility());
        assertEquals(R.mipmap.icon_set_notice_open, icon(root));
        // Two toggles in a row flip the flag off and back on, with the icon following each time.
        open(root, R.id.qib_user_notice);
        assertFalse(AdSdkManager.isPersonalRecommendOn());
        assertEquals(R.mipmap.icon_set_notice_close, icon(root));
        open(root, R.id.qib_user_notice);
        assertTrue(AdSdkManager.isPersonalRecommendOn());
        assertEquals(R.mipmap.icon_set_notice_open, icon(root));

        assertEquals(FeedbackActivity.class.getName(), open(root, R.id.feedback).getComponent().getClassName());
        assertPrivacy(root, R.id.layoutPrivacy, 0, R.string.privacy_policy_text);
        assertPrivacy(root, R.id.policy, 1, R.string.user_agreement_text);
    }

    @Test
    public void feedbackFormsRefuseBlankAndCloseOnText() {
        Activity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        ((EditText) advice.findViewById(R.id.etContent)).setText(" ");
        ((EditText) advice.findViewById(R.id.etContent2)).setText("  ");
        advice.findViewById(R.id.btnSubmit).performClick();
        Robo.idle();
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());
        ((EditText) advice.findViewById(R.id.etContent2)).setText("字太小");
        advice.findViewById(R.id.btnSubmit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());

        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.etContent)).setText(" ");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.etContent)).setText("很好用");
        feedback.findViewById(R.id.btnSubmit).performClick();
        // The feedback form thanks the user in its own message, different from the advice form's.
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
