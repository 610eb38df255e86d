/*
 * Checks helpers against fixed values. Static state such as Const.PATH is reset by AppTestCase
 * before each test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.enabler.EnableOnRun;
import app.enabler.FeatureFlags;
import app.text.TextBuilders;

import com.github.mikephil.charting.charts.PieChart;
import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.executor.database.Const;
import com.zalvitec.kissmarrykillnext.executor.database.admin.CreateBunchZip;
import com.zalvitec.kissmarrykillnext.view.chart.PercentFormatter;

import org.junit.Test;

public class HelpersTest extends AppTestCase {

    @Test
    public void textBuilders() {
        assertEquals(11, TextBuilders.mulDivAdd(7, 3, 2, 1));
        assertEquals(5, TextBuilders.lengthWithOffset(null, 1));
        // With true it returns quietly. With false it throws IllegalStateException whose message
        // joins the prefix and value, giving "n=3".
        TextBuilders.checkWithMessage(0, "n=", 3, true);
        assertEquals("n=3", assertThrows(IllegalStateException.class,
                () -> TextBuilders.checkWithMessage(0, "n=", 3, false)).getMessage());
    }

    @Test
    public void sortConstAndFlags() {
        // The expected "10 9 a b" is a plain string order, not a numeric one, and the trailing
        // space is dropped.
        assertEquals("10 9 a b", CreateBunchZip.sort("b a 10 9 "));

        // Relies on AppTestCase setting PATH to "protected". enableModern then switches it.
        assertEquals("protected", Const.getPath());
        Const.enableModern();
        assertEquals("modernDatabase", Const.getPath());

        // Cleared first, so the assertion shows that run set the flag, not an earlier test.
        FeatureFlags.enabled = false;
        EnableOnRun.instance.run();
        assertTrue(FeatureFlags.enabled);
    }

    @Test
    public void percentFormatterRoundsAndAddsPercentForPieOnlyWhenAsked() {
        PieChart pie = new PieChart();
        PercentFormatter formatter = new PercentFormatter(pie);
        // 12.6 rounds to 13. getFormattedValue always adds "%", while getPieLabel adds it only
        // once the pie's mUsePercentValues is true.
        assertEquals("13%", formatter.getFormattedValue(12.6f));
        assertEquals("13", formatter.getPieLabel(12.6f, null));
        pie.mUsePercentValues = true;
        assertEquals("13%", formatter.getPieLabel(12.6f, null));
    }
}
