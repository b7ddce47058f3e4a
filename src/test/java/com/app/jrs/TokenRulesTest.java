package com.app.jrs;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.app.jrs.activity.MainActivity;
import com.app.jrs.activity.personal.AddressListActivity;
import com.app.jrs.model.User;

import org.junit.Test;

/** The base screens' token rules: an expired token is refreshed and the call sent again; an unknown one goes to the main screen. */
public class TokenRulesTest extends JobTest {

	@Test
	public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
		User user = login("13800000000");
		server.state.tokens.get(user.getToken()).expires = 0;
		int tokens = server.state.tokens.size();
		final AddressListActivity a = start(AddressListActivity.class);
		final ListView list = (ListView) a.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null && !list.getAdapter().isEmpty());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(tokens + 1, server.state.tokens.size());
	}

	@Test
	public void unknownTokenGoesToTheMainScreen() throws Exception {
		User user = login("13800000000");
		server.state.tokens.remove(user.getToken());
		AddressListActivity a = start(AddressListActivity.class);
		assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
	}
}
