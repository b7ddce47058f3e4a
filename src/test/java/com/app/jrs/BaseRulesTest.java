/*
 * Checks rules shared by the base list and fragment screens rather than by one feature. These
 * cover what a list shows when empty, how a reply cut off mid-body is treated, how a token that
 * the server reports as expired or unknown is handled, and that a button dialog can be shown again
 * with new text. Each test logs in first, then changes server.state or the host before starting a
 * screen.
 */
package com.app.jrs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.jrs.activity.MainActivity;
import com.app.jrs.activity.personal.AddressListActivity;
import com.app.jrs.activity.personal.ContactListActivity;
import com.app.jrs.activity.personal.MyCouponActivity;
import com.app.jrs.model.User;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** The base screens' token rules: an expired token is refreshed and the call sent again; an unknown one goes to the main screen. Also the lists' empty row and the button dialog. */
public class BaseRulesTest extends JobTest {

	@Test
	public void anEmptyListShowsOneRowWithItsEmptyText() throws Exception {
		login("13700000001");
		ContactListActivity a = start(ContactListActivity.class);
		ListView list = (ListView) a.findViewById(R.id.listview);
		// An empty result is not an empty adapter. It is a single row carrying the empty text ("no
		// contact information yet"), with the ignore view type so the list never recycles it as a
		// data row.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("暂无联系人信息", ((TextView) row.findViewById(R.id.textview)).getText().toString());
		assertEquals(AdapterView.ITEM_VIEW_TYPE_IGNORE, list.getAdapter().getItemViewType(0));
	}

	@Test
	public void aReplyCutOffWhileItIsReadCountsAsAFailure() throws Exception {
		login("13700000001");
		// A one-shot raw socket on a free local port. It reads the request, promises a 100-byte
		// body, sends only a few bytes and closes, so the reply breaks while its body is being
		// read.
		try (final ServerSocket cut = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			new Thread(() -> {
				try (Socket s = cut.accept()) {
					s.getInputStream().read(new byte[8192]);
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"success\"".getBytes());
				} catch (IOException e) {
				}
			}).start();
			// Points the app's host at that socket, so the contact-list request reaches it and
			// must end in the failure dialog.
			JrsApplication.getInstance().getInitInfo().setHost("http://127.0.0.1:" + cut.getLocalPort() + "/public/");
			start(ContactListActivity.class);
			waitFor(() -> "获取联系人失败".equals(dialogText()));
		}
	}

	@Test
	public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
		User user = login("13800000000");
		// Setting expires to 0 makes the stored token expired on the server. The screen is
		// expected to refresh it, which adds exactly one token, and then retry the call, which
		// returns the user's two addresses.
		server.state.tokens.get(user.getToken()).expires = 0;
		int tokens = server.state.tokens.size();
		final AddressListActivity a = start(AddressListActivity.class);
		final ListView list = (ListView) a.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null && !list.getAdapter().isEmpty());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(tokens + 1, server.state.tokens.size());
	}

	@Test
	public void aFragmentScreenAlsoRefreshesAnExpiredTokenAndRetries() throws Exception {
		User user = login("13800000000");
		server.state.tokens.get(user.getToken()).expires = 0;
		final MyCouponActivity a = start(MyCouponActivity.class);
		// The coupon screen loads through its fragments. The unused tab reading 3 shows that the
		// retried call succeeded there too.
		waitFor(() -> "未使用(3)".equals(text(a, R.id.rbtn_unuse)));
	}

	@Test
	public void aButtonDialogShowsAgainWithItsNewTextAfterItWasCancelled() throws Exception {
		login("13800000000");
		AddressListActivity a = start(AddressListActivity.class);
		// Shown, cancelled, then shown again, on both a plain list screen and a fragment screen:
		// the second text must replace the first.
		a.showButtonDialog("删除这个地址?", null);
		a.cancelButtonDialog();
		a.showButtonDialog("删除另一个地址?", null);
		assertEquals("删除另一个地址?", dialogText());
		MyCouponActivity b = start(MyCouponActivity.class);
		b.showButtonDialog("删除这张代金券?", null);
		b.cancelButtonDialog();
		b.showButtonDialog("删除另一张代金券?", null);
		assertEquals("删除另一张代金券?", dialogText());
	}

	@Test
	public void unknownTokenGoesToTheMainScreen() throws Exception {
		User user = login("13800000000");
		// Removing the token makes it unknown to the server. The screen then goes to MainActivity
		// instead of refreshing the token.
		server.state.tokens.remove(user.getToken());
		AddressListActivity a = start(AddressListActivity.class);
		assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
	}
}
