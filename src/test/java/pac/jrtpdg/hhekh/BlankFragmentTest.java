/*
 * Checks only that BlankFragment, once shown through Robo.show, has created a view; its contents
 * are not asserted.
 */
package pac.jrtpdg.hhekh;

import static org.junit.Assert.assertNotNull;

import com.zalneren.box.jtwo.fragment.BlankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlankFragmentTest {

    @Test
    public void showsItsBlankLayout() {
        BlankFragment fragment = Robo.show(new BlankFragment());
        assertNotNull(fragment.getView());
    }
}
