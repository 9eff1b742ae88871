package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.marketing.AddPosterActivity_;
import com.branotro.business.ui.activity.manage.marketing.PosterInfoActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Posters, as the marketing hub's 海报生成 opens them: a shop poster takes a store and a background
 * from the gallery (uploaded as shopPoster), a goods poster a store's goods and one of its pictures;
 * /poster/generate gets them with the copy text, and the poster it returns opens in the viewer,
 * which downloads it and finds no WeChat to share it with.
 */
public class PosterTest extends AppTest {

    @Test
    public void buildsShopAndGoodsPostersAndSavesOne() throws Exception {
        // The session holds a token and a cateringAdmin role before the form opens.
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"role\":\"cateringAdmin\"}", UserInfo.class));
        // The storage permissions are granted so the viewer's download can write the poster file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\"},"
                + "{\"id\":13,\"shopName\":\"二号店\",\"status\":\"Open\"}]");
        AddPosterActivity_ form = Robolectric.buildActivity(AddPosterActivity_.class,
                AddPosterActivity_.intentFor(RuntimeEnvironment.getApplication()).get()).setup().get();

        // With no target chosen, completing is refused with a toast and nothing is generated.
        form.findViewById(R.id.completeButton).performClick();
        assertEquals("请先选择宣传对象", toast());

        // A shop poster: the store, then a background picked in the gallery and uploaded.
        form.findViewById(R.id.targetBar).performClick();
        // The first target is the shop poster: the background section shows and the goods section
        // stays hidden.
        pickWheels(0, 0);
        assertEquals(View.VISIBLE, form.findViewById(R.id.backgroundSection).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.goodsSection).getVisibility());
        form.findViewById(R.id.storeBar).performClick();
        // The second store is 二号店 with id 13, which the generate body later carries as shopId 13.
        pickWheels(1, 1);
        answer("/upload/uploadServlet", 0, "", "{\"url\":\"https://img.example/bg-13.jpg\"}");
        form.findViewById(R.id.previewImage).performClick();
        answerPicker(photo());
        assertEquals("type=shopPoster&merchantId=0", sent("/upload/uploadServlet").query);
        // The clear button shows once the uploaded background is in place.
        waitFor(() -> form.findViewById(R.id.clearButton).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.copyInput)).setText("午市套餐八折");
        // 午市套餐八折 is 6 characters of a 50-character limit, so the count reads 6/50.
        assertEquals("6/50", text(form.getWindow().getDecorView(), R.id.countText));

        answer("/poster/generate", 0, "", "{\"imgUrl\":\"" + backend.url() + "/poster/p-13.jpg\"}");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the guard on repeated taps
        form.findViewById(R.id.completeButton).performClick();
        String body = sent("/poster/generate").body;
        for (String part : new String[]{"\"shopId\":13", "\"generateType\":\"shop\"", "\"name\":\"二号店\"",
                "\"publicityTexts\":\"午市套餐八折\"", "\"detailImgUrl\":\"https://img.example/bg-13.jpg\""}) {
            assertTrue(body, body.contains(part));
        }
        // The generate answer arrives asynchronously, so the viewer intent is awaited.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent poster = started();
        assertEquals(backend.url() + "/poster/p-13.jpg", poster.getStringExtra("detailImgUrl"));

        // The viewer saves the poster into the app's picture folder; WeChat is not installed to share it.
        PosterInfoActivity_ viewer = open(poster, PosterInfoActivity_.class);
        viewer.findViewById(R.id.poster_save_button).performClick();
        waitFor(() -> toast() != null && toast().startsWith("下载完成"));
        assertTrue(toast(), toast().startsWith("下载完成："));
        // A request for the poster path shows the viewer fetched the image from the backend.
        assertTrue(countOf("/poster/p-13.jpg") > 0);
        viewer.findViewById(R.id.poster_share_button).performClick();
        assertEquals("未安装微信", toast());

        // A goods poster: switching the target clears the store; the picture is one of the goods'.
        form.findViewById(R.id.targetBar).performClick();
        // The second target is the goods poster, which shows the goods section.
        pickWheels(1, 1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.goodsSection).getVisibility());
        form.findViewById(R.id.goodsBar).performClick();
        // Switching the target cleared the store, so choosing goods first asks for a store.
        assertEquals("请先选择店铺名称", toast());
        form.findViewById(R.id.storeBar).performClick();
        pickWheels(0, 0);
        // Goods 301 has two pictures and goods 302 has none. The first row is picked below.
        answer("/item/gets", 0, "", "[{\"id\":301,\"itemName\":\"红烧牛肉面\",\"pics\":[\"https://img.example/301-a.jpg\","
                + "\"https://img.example/301-b.jpg\"]},{\"id\":302,\"itemName\":\"鸡腿饭\",\"pics\":[]}]");
        form.findViewById(R.id.goodsBar).performClick();
        assertTrue(sent("/item/gets").body.contains("\"shopId\":12"));
        pickWheels(0, 0);
        RecyclerView pictures = layOut(form.findViewById(R.id.imageList));
        // The picture list holds 301's two pictures.
        assertEquals(2, pictures.getAdapter().getItemCount());
        // Picture position 1 is 301-b.jpg, which the body must carry as detailImgUrl.
        tapIn(pictures, pictures.getLayoutManager().findViewByPosition(1));
        // This moves past the repeated-tap guard again before the second completion.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        // The shop poster's request is still recorded, so the test waits for the count to grow and
        // reads the last request.
        int posters = countOf("/poster/generate");
        form.findViewById(R.id.completeButton).performClick();
        waitFor(() -> countOf("/poster/generate") > posters);
        body = backend.last("/poster/generate").body;
        for (String part : new String[]{"\"shopId\":12", "\"generateType\":\"goods\"", "\"name\":\"一号店\"",
                "\"detailImgUrl\":\"https://img.example/301-b.jpg\""}) {
            assertTrue(body, body.contains(part));
        }
    }
}
