/*
 * Drives the app's common screens under Robolectric against the local ApiServer set up by
 * ScreenTest. Each test seeds server.store or a shadowed platform service, opens a screen with
 * launch, waits for its background load with waitUntil, and then checks views, toasts, started
 * intents and what the server kept. Screens hand off through the intents they start: an intent
 * taken from shadowOf(...).getNextStartedActivity() is passed to launch to open the next screen,
 * such as the message list to the web page, or the truck detail to the image pager and the
 * preview.
 */
package com.pritatec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.pritatec.R;
import com.pritatec.common.view.CListView;
import com.pritatec.common.view.WebViewWithProgress;
import com.pritatec.photoview.ImagePagerActivity;
import com.pritatec.truck.MyTruckDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Locale;

/** The agreement, feedback, system messages, web pages and images. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest extends ScreenTest {

	@Test
	public void agreementShowsTheAssetAsText() {
		AgreementActivity agreement = launch(AgreementActivity.class, new Intent());
		String text = ((TextView) agreement.findViewById(R.id.tv_agreement)).getText().toString();
		assertTrue(text, text.startsWith("货运通用户协议"));
	}

	@Test
	public void feedbackIsKeptByTheServerAndTheScreenCloses() throws Exception {
		JSONObject user = logIn("13800000061");
		FeedbackActivity feedback = launch(FeedbackActivity.class, new Intent());
		click(feedback, R.id.btn_submit);
		// Submitting with no content is refused with a toast. The assertion below reads the first
		// kept feedback as the typed text, so this empty attempt stored nothing.
		waitUntil(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) feedback.findViewById(R.id.et_content)).setText(" 货源再多一些 ");
		// The text is typed with spaces on both sides, and the content check below expects it kept
		// trimmed.
		click(feedback, R.id.btn_submit);
		waitUntil(feedback::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JSONObject kept = server.store.feedbacks.get(0);
		assertEquals("货源再多一些", kept.getString("content"));
		assertEquals(user.getInt("userId"), kept.getInt("userId"));
	}

	@Test
	public void systemMessagesPageAndOpenTheirWebPage() throws Exception {
		JSONObject user = logIn("13800000062");
		// The wait below requires recomLayout to be visible, and this route is the only
		// recommendation data the test seeds.
		server.store.routes.add(new JSONObject().put("userId", user.getInt("userId")).put("cargoSrcCode", 330100).put("cargoDstCode", 110100));
		JSONArray messages = server.store.seed.getJSONArray("systemMessages");
		// Twenty messages with systemId 101 to 120 are seeded. The list shows the last one seeded
		// first, so index 0 holds the twentieth title.
		for (int i = 1; i <= 20; i++) {
			messages.put(new JSONObject().put("systemId", 100 + i).put("userId", user.getInt("userId")).put("msgType", 1)
					.put("systemTitle", "通知" + i).put("url", "help-truck.html").put("insertTime", "2024-06-01 10:00:00"));
		}
		SystemSmsActivity sms = launch(SystemSmsActivity.class, new Intent());
		waitUntil(() -> sms.smsList.size() == 20 && sms.recomLayout.getVisibility() == View.VISIBLE);
		assertEquals("通知20", sms.smsList.get(0).getSystemTitle());

		CListView list = (CListView) sms.findViewById(R.id.lv_list);
		// Each click on the list asks for the next page. The second page adds only two rows (20 to
		// 22), and a third request gets the last-page toast.
		list.onClick(null);
		waitUntil(() -> sms.smsList.size() == 22);
		assertEquals(1, sms.smsList.get(21).getMsgType());
		list.onClick(null);
		waitUntil(() -> "最后一页".equals(ShadowToast.getTextOfLatestToast()));

		// The intent for row 1 is taken before row 21 is clicked, because getNextStartedActivity
		// hands back started intents one at a time in the order they were started.
		list.performItemClick(null, 1, 1);
		Intent page = shadowOf(sms).getNextStartedActivity();
		list.performItemClick(null, 21, 21);
		started(RecomCargoActivity.class, shadowOf(sms).getNextStartedActivity());

		CommonWebViewActivity web = launch(CommonWebViewActivity.class, page);
		assertEquals("通知20", web.getTitle().toString());
		WebView view = ((WebViewWithProgress) web.findViewById(R.id.webview)).getWebView();
		assertEquals("http://" + server.url().split("/")[2] + "/files/help-truck.html", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void truckPhotosArePagedAndTheLicencePreviewed() throws Exception {
		JSONObject user = logIn("13800000063");
		// A real 20x10 PNG is written to a temp file so that the licence picture decodes, while
		// truckPic names a file that does not exist.
		File png = File.createTempFile("licence", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		server.store.trucks.add(new JSONObject().put("truckId", 7).put("userId", user.getInt("userId"))
				.put("truckPlateNumber", "浙A12345").put("truckPic", "file:///missing.png").put("truckLicensePic", png.toURI().toString()));
		MyTruckDetailActivity detail = launch(MyTruckDetailActivity.class, new Intent().putExtra("id", 7));
		waitUntil(() -> "浙A12345".equals(((TextView) detail.findViewById(R.id.tv_plate)).getText().toString()));

		click(detail, R.id.iv_car_full);
		ImagePagerActivity pager = launch(ImagePagerActivity.class, shadowOf(detail).getNextStartedActivity());
		ViewPager pages = (ViewPager) ((ViewGroup) pager.findViewById(android.R.id.content)).getChildAt(0);
		// The truck has two pictures, so there are two pages, even though one of them has no file
		// behind it.
		assertEquals(2, pages.getAdapter().getCount());

		click(detail, R.id.iv_driver);
		PreviewActivity preview = launch(PreviewActivity.class, shadowOf(detail).getNextStartedActivity());
		assertNotNull(((ImageView) preview.findViewById(R.id.iv_image)).getDrawable());
		// A URL with no file behind it shows the not-found toast instead of an image.
		launch(PreviewActivity.class, new Intent().putExtra("url", "file:///missing.png"));
		assertEquals("该图片不存在或网络连接异常，请检查后重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nearbyPlaceTypedIsShownOnTheMapWithTheWayThere() throws Exception {
		Address here = address("浙江省杭州市西湖区", "杭州市", "西湖区", 30.25, 120.13);
		Address lake = address("西湖风景区", "杭州市", "西湖区", 30.24, 120.15);
		lake.setFeatureName("西湖风景区");
		// The shadowed geocoder answers every lookup with both addresses: the first sits at the
		// device fix below, and the second is the place the test searches for.
		shadowOf(SDKInitializer.geocoder(app)).setFromLocation(Arrays.asList(here, lake));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.25);
		fix.setLongitude(120.13);
		// The fix uses the first address's coordinates. The test waits for the keyword field to be
		// enabled before typing.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		SearchNearbyActivity nearby = launch(SearchNearbyActivity.class, new Intent());
		EditText keyword = (EditText) nearby.findViewById(R.id.et_keyword);
		waitUntil(keyword::isEnabled);

		keyword.setText("西湖");
		// idle lets the suggestion lookup run, and both geocoder addresses come back as rows.
		idle();
		ListView list = (ListView) nearby.findViewById(R.id.lv_suggestion);
		assertEquals(2, list.getAdapter().getCount());
		// A blank keyword empties the list at once, with no idle needed.
		keyword.setText(" ");
		assertEquals(0, list.getAdapter().getCount());
		keyword.setText("西湖");
		idle();
		// Row 1 is the second address, whose feature name the map screen shows as the place name.
		list.performItemClick(null, 1, 1);

		MapActivity map = launch(MapActivity.class, shadowOf(nearby).getNextStartedActivity());
		assertEquals("西湖风景区", ((TextView) map.findViewById(R.id.tv_place_name)).getText().toString());
		// The address shown is the locality followed by the sub-locality, not the address line.
		assertEquals("杭州市西湖区", ((TextView) map.findViewById(R.id.tv_place_address)).getText().toString());
		click(map, R.id.btn_route);
		// The route distance matches the straight line between the two points: 0.01° of latitude
		// is about 1.11 km and 0.02° of longitude at 30.24° is about 1.92 km, which gives about
		// 2.2 km.
		assertEquals(2, map.mode);
		assertEquals("驾车约 2.2 公里", ((TextView) map.findViewById(R.id.tv_place_address)).getText().toString());
	}

	/**
	 * Builds a Chinese-locale geocoder result in the tests' province from the given address line,
	 * city, district and coordinates.
	 */
	private static Address address(String line, String city, String district, double lat, double lng) {
		Address address = new Address(Locale.CHINA);
		address.setAdminArea("浙江省");
		address.setAddressLine(0, line);
		address.setLocality(city);
		address.setSubLocality(district);
		address.setLatitude(lat);
		address.setLongitude(lng);
		return address;
	}
}
