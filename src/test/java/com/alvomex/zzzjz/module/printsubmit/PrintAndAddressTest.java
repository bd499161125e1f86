/*
 * Follows a print order end to end against the server, then manages delivery addresses. The first
 * test goes from the editor's photo to its preview and checks the print sheet image by counting
 * photo-coloured runs across it. It also shows that a preview holding only a sheet starts neither
 * print nor pay. It then sets two sheets, picks the second address, submits, and checks the order
 * the server stored. The second test adds, validates, edits and deletes addresses, passing each
 * sub-page's result back to the list with receiveResult.
 */
package com.alvomex.zzzjz.module.printsubmit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvomex.photo.R;
import com.alvomex.server.ApiTestBase;
import com.alvomex.zzzjz.StartApp;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoBean;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoListBean;
import com.alvomex.zzzjz.bean.preview.PreviewPrintPhotoBean;
import com.alvomex.zzzjz.module.addressadd.AddAddressActivity;
import com.alvomex.zzzjz.module.addresslist.AddressActivity;
import com.alvomex.zzzjz.module.editphoto.EditPhotoActivity;
import com.alvomex.zzzjz.module.pay.PayActivity;
import com.alvomex.zzzjz.module.preview.PreviewActivity;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A print order from the editor's photo through its preview, and the addresses it is sent to. */
public class PrintAndAddressTest extends ApiTestBase {

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** How many runs of the photo's colour cross the sheet's line (a row of pixels, or a column). */
    private static int copiesAcross(BufferedImage sheet, boolean row, int at, int colour) {
        // Counts each change from a non-matching to a matching pixel, so every unbroken run of the
        // colour counts once. For example, background, photo, photo, background, photo gives 2.
        // Matching is exact on the ARGB value that getRGB returns.
        int runs = 0;
        boolean inside = false;
        for (int i = 0; i < (row ? sheet.getWidth() : sheet.getHeight()); i++) {
            boolean photo = (row ? sheet.getRGB(i, at) : sheet.getRGB(at, i)) == colour;
            if (photo && !inside) runs++;
            inside = photo;
        }
        return runs;
    }

    @Test
    public void theEditorsPhotoIsPreviewedWithItsPrintSheetThenPrintedToAChosenAddressAndPaid() throws Exception {
        PreviewPhotoBean photo = new PreviewPhotoBean();
        photo.setPhotoNumber(103);
        photo.setAmount("10.00");
        photo.setColorTone("#FFFFFF");
        PreviewPhotoListBean made = new PreviewPhotoListBean();
        made.setPhotoList(new ArrayList<>(Collections.singletonList(photo)));
        made.setSpec(new PreviewPhotoListBean.Spec());
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, new Intent().putExtra("previewphotolist", made)).setup().get();
        // Tapping the photo's row opens its preview. The preview's intent carries the print sheet
        // bean that is read below.
        StartApp.row(editor.findViewById(R.id.mRecyclePhoto), 0).performClick();
        await("preview", () -> shadowOf(editor).peekNextStartedActivity() != null);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        assertEquals("￥10.00 ￥5.00", text(preview, R.id.preview_amount1) + " " + text(preview, R.id.preview_amount2));
        PreviewPrintPhotoBean print = (PreviewPrintPhotoBean) preview.getIntent().getSerializableExtra("preview_print_photo_bean");
        // The sheet and the source photo are both fetched over HTTP. The colour of the photo's
        // top-left pixel is what copiesAcross looks for.
        BufferedImage sheet = ImageIO.read(new URL(print.getPrintPhotoUrl()));
        int colour = ImageIO.read(new URL("http://127.0.0.1:" + port() + "/photos/103.png")).getRGB(0, 0);
        assertEquals(5 * 2, print.getIncludeCount()); // 一寸 295 x 413 px: 5 across 1800 px, 2 down 1200 px
        // Row 300 counts copies across and column 150 counts copies down. Their product must equal
        // the include count, 5 x 2 = 10.
        assertEquals(5 * 2, copiesAcross(sheet, true, 300, colour) * copiesAcross(sheet, false, 150, colour));

        // A preview built from the print bean alone has no photo, so neither the print button nor
        // the pay button starts anything.
        PreviewActivity sheetOnly = Robolectric.buildActivity(PreviewActivity.class, new Intent().putExtra("preview_print_photo_bean", print)).setup().get();
        sheetOnly.findViewById(R.id.preview_button_print).performClick(); // no photo: nothing to print
        assertNull(shadowOf(sheetOnly).getNextStartedActivity());
        // ShadowDialog is reset so that the null check below sees only dialogs from the pay click.
        ShadowDialog.reset();
        sheetOnly.findViewById(R.id.preview_pay).performClick(); // nor to pay for
        assertNull(ShadowDialog.getLatestDialog());
        preview.findViewById(R.id.preview_button_print).performClick();
        PrintSubmitActivity page = Robolectric.buildActivity(PrintSubmitActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        // The submit page shows the size name and the 10 copies per sheet taken from the include
        // count.
        assertEquals("一寸\n每版 10 张", text(page, R.id.page_content));
        // With one sheet the price is ￥17.00. The plus button adds a sheet and the price rises by
        // the 5.00 per-sheet price shown in the preview, to ￥22.00.
        await("express types and price", () -> ((RadioGroup) page.findViewById(R.id.print_express)).getChildCount() == 2
                && "￥17.00".equals(text(page, R.id.print_price)));
        page.findViewById(R.id.print_plus).performClick();
        await("2 sheets", () -> "￥22.00".equals(text(page, R.id.print_price)));
        page.findViewById(R.id.print_submit).performClick();
        // Submitting before an address is chosen only shows a toast.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.print_address).performClick();
        // The address page is opened for a result. The row tapped there is handed back to the
        // submit page with receiveResult.
        Intent request = shadowOf(page).getNextStartedActivity();
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, request).setup().get();
        RecyclerView rows = addresses.findViewById(R.id.swipe_target);
        await("addresses", () -> rows.getAdapter().getItemCount() == 2);
        StartApp.row(rows, 1).performClick();
        shadowOf(page).receiveResult(request, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertTrue(text(page, R.id.print_address).startsWith("李四"));
        page.findViewById(R.id.print_submit).performClick();
        await("pay page", () -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        JSONObject order = server.orders().get(0);
        // The stored order has status 10, the unpaid state in these tests, type 2, and an amount
        // of 22.00, the two-sheet price shown above.
        assertEquals("10 2 22.00", order.getString("status") + " " + order.getString("type") + " " + order.getString("amount"));
    }

    /** Fills the address page (mobile as given) and saves it. */
    private static AddAddressActivity save(AddAddressActivity page, String mobile, String detail) {
        // Values and fields are parallel arrays; only the mobile number and the detail change
        // between calls.
        String[] values = {"王五", mobile, "上海市", "上海市", "浦东新区", detail};
        int[] fields = {R.id.add_address_name, R.id.add_address_mobile, R.id.add_address_province, R.id.add_address_city,
                R.id.add_address_district, R.id.add_address_detail};
        for (int i = 0; i < fields.length; i++) ((EditText) page.findViewById(fields[i])).setText(values[i]);
        page.findViewById(R.id.add_address_save).performClick();
        return page;
    }

    @Test
    public void addressesAreAddedAndEditedAndTicksAfterADeleteAreAllDeleted() throws Exception {
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        await("addresses", () -> rows.getAdapter().getItemCount() == 2);
        list.findViewById(R.id.activity_address_button).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        // A ten-digit mobile number is refused with a toast and the page stays open. The same page
        // is then saved again with eleven digits.
        AddAddressActivity page = save(Robolectric.buildActivity(AddAddressActivity.class, add).setup().get(), "1390000000", "世纪大道1号");
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        save(page, "13900000003", "世纪大道1号");
        await("saved", page::isFinishing);
        // The add page's own result code is passed back by hand, after which the list shows 3
        // addresses.
        shadowOf(list).receiveResult(add, shadowOf(page).getResultCode(), null);
        await("added", () -> rows.getAdapter().getItemCount() == 3);

        StartApp.row(rows, 0).findViewById(R.id.template_address_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        AddAddressActivity editPage = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        // The edit page opens with the first address already filled in.
        assertEquals("张三", text(editPage, R.id.add_address_name));
        save(editPage, "13900000001", "陆家嘴2号");
        await("saved", editPage::isFinishing);
        // Here RESULT_OK is passed directly, while the add step forwarded the page's own result
        // code.
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        await("edited", () -> ((TextView) StartApp.row(rows, 0).findViewById(R.id.template_address_address)).getText().toString().endsWith("陆家嘴2号"));

        // In manage mode, ticking row 0 and deleting removes one address. The ticks made after
        // that delete are then all honoured: ticking both remaining rows deletes every address.
        list.findViewById(R.id.tv_address_manage).performClick();
        StartApp.row(rows, 0).findViewById(R.id.tv_del).performClick();
        list.findViewById(R.id.tv_address_del).performClick();
        await("one deleted", () -> rows.getAdapter().getItemCount() == 2);
        StartApp.row(rows, 0).findViewById(R.id.tv_del).performClick();
        StartApp.row(rows, 1).findViewById(R.id.tv_del).performClick();
        list.findViewById(R.id.tv_address_del).performClick();
        // Success is read from the server's address ids rather than from the adapter.
        await("all deleted", () -> server.addressIds().isEmpty());
    }
}
