/*
 * Drives the account screens under Robolectric against the inherited stub server. Each test first
 * sets the login state, either with setUser(null) or login(phone), then starts or builds a screen
 * and types and taps through it. It then checks up to three places: the app's logged-in user, the
 * saved jrs_token preference and server.state. Hand-offs are followed through the intent returned
 * by next, and results going back to a parent screen are delivered by hand with receiveResult.
 * Tests that build through an ActivityController destroy it at the end.
 */
package com.app.jrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.app.jrs.activity.ImgsSelectActivity;
import com.app.jrs.activity.MainActivity;
import com.app.jrs.activity.MobileBindActivity;
import com.app.jrs.activity.main.LoginActivity;
import com.app.jrs.activity.personal.AvatarModifyActivity;
import com.app.jrs.activity.personal.FeedbackActivity;
import com.app.jrs.activity.personal.InfoModifyActivity;
import com.app.jrs.activity.personal.MyCardsActivity;
import com.app.jrs.activity.personal.PersonalInfoActivity;
import com.app.jrs.activity.personal.SettingActivity;
import com.app.jrs.model.User;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renleren.ourandroidutils.file.OurSharedPrference;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J15-J21: login by phone or third party, phone binding, profile, mine tab, settings, feedback. */
public class AccountJobTest extends JobTest {

	/**
	 * Class name of the component an intent targets. Callers use it only on intents with an
	 * explicit component, because the dial and market intents in the settings test have none and
	 * are checked by their data string instead.
	 */
	private static String cls(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void phoneLoginSavesTokenAndSendsNewUserToProfile() throws Exception {
		// Starts logged out, so a successful confirm has to create the user from the phone login
		// rather than keep one left by an earlier test.
		JrsApplication.getInstance().setUser(null);
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = c.get();
		type(login, R.id.edit_phone, "13700000001");
		tap(login, R.id.sendcode);
		// The send-code button switching to its countdown text ("resend after N seconds") shows
		// that the code request has finished, so lastCode below finds the code the server issued
		// for this number.
		waitFor(() -> text(login, R.id.sendcode).contains("秒后重新发送"));
		type(login, R.id.edit_code, server.lastCode("13700000001"));
		tap(login, R.id.confirm);
		// A number the server has not seen before yields a new user, who is expected to go on to
		// fill in the profile rather than to the main screen.
		User user = JrsApplication.getInstance().getLoginUser();
		assertEquals("13700000001", user.getMobile());
		assertEquals(user.getToken(), OurSharedPrference.get(login, "jrs_token"));
		assertEquals(PersonalInfoActivity.class.getName(), cls(next(login)));
		// The login broadcast is expected to be the first one the application sent in this test.
		assertEquals("com.jrs.login", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		assertTrue(login.isFinishing());
		c.destroy();
	}

	@Test
	public void loginRefusesMissingAndWrongCodeThenOpensMainForKnownUser() throws Exception {
		JrsApplication.getInstance().setUser(null);
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = c.get();
		type(login, R.id.edit_phone, "13900000000");
		// Confirming before any code was requested is refused first, so the phone-verification
		// check runs ahead of the empty-code check.
		tap(login, R.id.confirm);
		assertEquals("请先验证手机号", dialogText());
		tap(login, R.id.sendcode);
		tap(login, R.id.confirm);
		assertEquals("请填写验证码", dialogText());
		String code = server.lastCode("13900000000");
		// Appending a digit guarantees a mismatch with the issued code. The refusal must leave no
		// logged-in user and start no screen.
		type(login, R.id.edit_code, code + "1");
		tap(login, R.id.confirm);
		assertEquals("验证码错误", dialogText());
		assertNull(JrsApplication.getInstance().getLoginUser());
		assertNull(next(login));
		// With the right code, 13900000000 counts as an existing user and goes straight to
		// MainActivity instead of the profile screen.
		type(login, R.id.edit_code, code);
		tap(login, R.id.confirm);
		assertEquals(MainActivity.class.getName(), cls(next(login)));
		c.destroy();
	}

	@Test
	public void newThirdPartyUserIsSentToMobileBind() throws Exception {
		JrsApplication.getInstance().setUser(null);
		LoginActivity login = start(LoginActivity.class);
		// The WeChat path yields a user whose mobile is "0", so the screen hands over to phone
		// binding with keytype "1" and closes itself.
		tap(login, R.id.fl_wechat);
		Intent intent = next(login);
		assertEquals(MobileBindActivity.class.getName(), cls(intent));
		assertEquals("1", intent.getStringExtra("keytype"));
		assertEquals("0", JrsApplication.getInstance().getLoginUser().getMobile());
		assertTrue(login.isFinishing());
	}

	@Test
	public void mobileBindBindsThePhoneAndGoesOn() throws Exception {
		// Builds the third-party user from the login/third reply and makes it current, as if that
		// login had just run. Keytype "2" below matches logtype "2".
		java.util.Map<String, String> p = new java.util.HashMap<String, String>();
		p.put("logtype", "2");
		p.put("weiboid", "weibo-bind");
		p.put("idstr", "weibo-bind");
		p.put("username", "微博用户");
		User third = new Gson().fromJson(infor("login/third", p), User.class);
		JrsApplication.getInstance().setUser(third);
		ActivityController<MobileBindActivity> c = Robolectric.buildActivity(MobileBindActivity.class, new Intent().putExtra("keytype", "2")).setup();
		MobileBindActivity bind = c.get();
		type(bind, R.id.edit_phone, "13700000002");
		tap(bind, R.id.sendcode);
		type(bind, R.id.edit_code, server.lastCode("13700000002"));
		tap(bind, R.id.confirm);
		User user = JrsApplication.getInstance().getLoginUser();
		assertEquals("13700000002", user.getMobile());
		// The binding has to reach the server record of that same user id, not just the local
		// copy.
		assertEquals("13700000002", server.state.user(third.getId()).mobile);
		assertEquals(user.getToken(), OurSharedPrference.get(bind, "jrs_token"));
		assertEquals(MainActivity.class.getName(), cls(next(bind)));
		c.destroy();
	}

	@Test
	public void profileChangesNicknameAndSex() throws Exception {
		User user = login("13700000003");
		PersonalInfoActivity info = start(PersonalInfoActivity.class);
		// Marking the screen as not the task root makes title_left at the end only finish it. The
		// avatar test leaves it as root and expects MainActivity instead.
		shadowOf(info).setIsTaskRoot(false);
		tap(info, R.id.ll_nickname);
		Intent modify = next(info);
		assertEquals("昵称", modify.getStringExtra("title"));
		// The modify screen is started from the captured intent, and its result is passed back to
		// the profile by receiveResult, because the two activities are not linked here.
		InfoModifyActivity edit = start(InfoModifyActivity.class, modify);
		type(edit, R.id.edittext, "小明");
		tap(edit, R.id.title_right);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		// Saving goes to the server before the result returns: user/info, read with the user's
		// token, already reports the new name.
		assertEquals("小明", new JSONObject(infor("user/info", Collections.singletonMap("token", user.getToken()))).getString("username"));
		shadowOf(info).receiveResult(modify, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		assertEquals("小明", text(info, R.id.nickname));

		tap(info, R.id.ll_sex);
		// Sex is picked in a dialog rather than on a separate screen. Picking the female row
		// updates both the label and the server record.
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_female).performClick();
		settle();
		assertEquals("女", text(info, R.id.sex));
		assertEquals("女", server.state.user(user.getId()).sex);
		tap(info, R.id.title_left);
		assertNull(next(info));
		assertTrue(info.isFinishing());
	}

	@Test
	public void avatarFromAlbumOrCameraIsUploadedAndLeavingGoesToMain() throws Exception {
		User user = login("13700000004");
		PersonalInfoActivity info = start(PersonalInfoActivity.class);
		// Two rounds on the same screen, album first and then camera, each confirmed by a change
		// in the image path stored on the server.
		tap(info, R.id.ll_avatar);
		Intent sheet = next(info);
		AvatarModifyActivity avatar = start(AvatarModifyActivity.class, sheet);
		tap(avatar, R.id.album);
		// The choice sheet reports back through the result extra type, with 2 for album. The
		// camera choice is checked below by the intent it leads to.
		assertEquals(2, shadowOf(avatar).getResultIntent().getIntExtra("type", 0));
		shadowOf(info).receiveResult(sheet, Activity.RESULT_OK, shadowOf(avatar).getResultIntent());
		Intent pick = next(info);
		assertEquals(ImgsSelectActivity.class.getName(), cls(pick));
		assertEquals(1, pick.getIntExtra("limitcount", 0));
		// The app's default avatar drawable is used as the picked image and is passed back as the
		// one-element imgs list, matching limitcount 1.
		File png = new File("src/main/res/drawable/default_av.png");
		ArrayList<String> imgs = new ArrayList<String>(Collections.singletonList(png.getAbsolutePath()));
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imgs", imgs));
		// The upload runs in the background. Once it lands, the server record holds a path
		// starting with up/, and the local user must then carry that same path.
		waitFor(() -> server.state.user(user.getId()).image.startsWith("up/"));
		String album = server.state.user(user.getId()).image;
		assertEquals(album, JrsApplication.getInstance().getLoginUser().getImage());

		tap(info, R.id.ll_avatar);
		sheet = next(info);
		avatar = start(AvatarModifyActivity.class, sheet);
		tap(avatar, R.id.camera);
		shadowOf(info).receiveResult(sheet, Activity.RESULT_OK, shadowOf(avatar).getResultIntent());
		Intent camera = next(info);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writing the png to the EXTRA_OUTPUT path does the camera's part. The capture result
		// carries no data intent, so the screen has to read the file it asked for.
		Files.copy(png.toPath(), new File(out.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(() -> !server.state.user(user.getId()).image.equals(album));
		// Waits until ImageLoader has no load pending for the avatar view, so the test ends with
		// no image load still in flight.
		waitFor(() -> ImageLoader.getInstance().getLoadingUriForView((ImageView) info.findViewById(R.id.avatar)) == null);
		tap(info, R.id.title_left);
		// Here the profile screen is the task root, so leaving it opens MainActivity.
		assertEquals(MainActivity.class.getName(), cls(next(info)));
	}

	@Test
	public void mineTabShowsUserBadgesAndRowsAndReloadsOnUserinfo() throws Exception {
		login("13800000000");
		MainActivity main = start(MainActivity.class);
		// Opens the mine tab. The expected nickname, unpaid and return badges and visible fund row
		// are what the server holds for 13800000000.
		tap(main, R.id.fl_mine);
		assertEquals("王小二", text(main, R.id.nickname));
		assertEquals("1", text(main, R.id.numunpay));
		assertEquals("3", text(main, R.id.numreturn));
		assertTrue(shown(main.findViewById(R.id.ll_fund)));
		tap(main, R.id.ll_cards);
		assertEquals(MyCardsActivity.class.getName(), cls(next(main)));

		// Logging in as another user changes nothing on screen by itself. The userinfo broadcast
		// makes the tab reload, after which the nickname changes and the fund row hides for this
		// user.
		login("13900000000");
		main.sendBroadcast(new Intent("com.jrs.userinfo"));
		waitFor(() -> text(main, R.id.nickname).equals("李四"));
		assertFalse(shown(main.findViewById(R.id.ll_fund)));
		waitFor(() -> ImageLoader.getInstance().getLoadingUriForView((ImageView) main.findViewById(R.id.avatar)) == null);
	}

	@Test
	public void settingsShowVersionClearCacheAndOpenFeedbackCallAndRate() throws Exception {
		login("13900000000");
		// Puts one 2048-byte file under the image cache. The cache size is shown in kilobytes, so
		// it reads 2K before clearing and 0K after, once the file is gone.
		File cached = new File(StorageUtils.getCacheDirectory(RuntimeEnvironment.getApplication()), "images/a");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[2048]);
		SettingActivity set = start(SettingActivity.class);
		assertEquals(JrsUtil.getVersionName(set), text(set, R.id.version));
		assertEquals("2K", text(set, R.id.cachesize));
		tap(set, R.id.ll_clearcache);
		waitFor(() -> "0K".equals(text(set, R.id.cachesize)));
		assertFalse(cached.exists());
		tap(set, R.id.ll_feedback);
		assertEquals(FeedbackActivity.class.getName(), cls(next(set)));
		tap(set, R.id.ll_contactus);
		// Clicking the content view of the contact-us dialog confirms it and starts the dial
		// intent. The logout tests confirm their dialog the same way.
		ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick();
		assertEquals("tel:4001234567", next(set).getDataString());
		tap(set, R.id.ll_goscore);
		assertEquals("market://details?id=com.app.jrs", next(set).getDataString());
	}

	@Test
	public void logoutClearsUserAndToken() throws Exception {
		User user = login("13700000005");
		SettingActivity set = start(SettingActivity.class);
		// Puts the token into preferences explicitly, so that logout clearing it to an empty
		// string can be seen.
		OurSharedPrference.set(set, "jrs_token", user.getToken());
		tap(set, R.id.ll_logout);
		ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick();
		settle();
		assertNull(JrsApplication.getInstance().getLoginUser());
		assertEquals("", OurSharedPrference.get(set, "jrs_token"));
		// Logout also has to drop the token on the server, not only on the device.
		assertFalse(server.state.tokens.containsKey(user.getToken()));
		assertEquals(LoginActivity.class.getName(), cls(next(set)));
	}

	@Test
	public void loggedOutLogoutAndFeedbackGoToTheServerWithNoToken() throws Exception {
		// With no user, logout still goes through its dialog but ends on MainActivity rather than
		// LoginActivity.
		JrsApplication.getInstance().setUser(null);
		SettingActivity set = start(SettingActivity.class);
		tap(set, R.id.ll_logout);
		ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick();
		settle();
		assertEquals(MainActivity.class.getName(), cls(next(set)));
		FeedbackActivity feedback = start(FeedbackActivity.class);
		type(feedback, R.id.contact, "13900000000");
		type(feedback, R.id.content, "包装很好");
		tap(feedback, R.id.confirm);
		assertEquals(MainActivity.class.getName(), cls(next(feedback)));
		// Feedback sent while logged out still closes towards MainActivity, but the server stores
		// no advice.
		assertEquals(0, server.state.advices.size());
	}

	@Test
	public void feedbackRefusesEmptyOpinionAndSubmits() throws Exception {
		login("13900000000");
		FeedbackActivity feedback = start(FeedbackActivity.class);
		type(feedback, R.id.contact, "13900000000");
		// Only the contact is filled in, so the empty opinion is refused and nothing reaches the
		// server.
		tap(feedback, R.id.confirm);
		assertEquals("请填写意见", dialogText());
		assertEquals(0, server.state.advices.size());
		type(feedback, R.id.content, "包装很好");
		tap(feedback, R.id.confirm);
		assertEquals("包装很好", server.state.advices.get(0).content);
		assertEquals("13900000000", server.state.advices.get(0).cellphone);
		assertEquals("意见提交成功", dialogText());
		// The success dialog stays up for a short while before the screen finishes. One second of
		// main-looper time covers that delay.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(feedback.isFinishing());
		waitFor(() -> ImageLoader.getInstance().getLoadingUriForView((ImageView) feedback.findViewById(R.id.bg_advice)) == null);
	}
}
