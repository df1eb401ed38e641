package standin.server;

import android.app.Application;
import android.os.Looper;

import com.lc.peipei.bean.AuthGetCodeBean;
import com.lc.peipei.bean.LoginBean;
import com.lc.peipei.bean.RegisterBean;
import com.lc.peipei.conn.AuthCheckCodeAsyPost;
import com.lc.peipei.conn.AuthGetCodeAsyPost;
import com.lc.peipei.conn.AuthLoginAsyPost;
import com.lc.peipei.conn.AuthRegAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Asy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in paths of the stand-in server, driven by the app's own request classes: code, register, sign in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthFlowTest {

    ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("peipei.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void tearDown() {
        System.clearProperty("peipei.server");
        server.stop();
    }

    @Test
    public void registerThenSignIn() throws Exception {
        String phone = "13800138000";
        Call<AuthGetCodeBean> getCode = new Call<>();
        run(new AuthGetCodeAsyPost(phone, "reg", getCode), getCode);
        assertTrue(getCode.toast, getCode.ok);
        String code = server.users.sentCode(phone);

        Call<String> check = new Call<>();
        run(new AuthCheckCodeAsyPost(phone, code, "reg", check), check);
        assertTrue(check.toast, check.ok);

        Call<RegisterBean> reg = new Call<>();
        run(new AuthRegAsyPost(phone, "secret1", "小明", "2", "2000-01-02", "摩羯座", code, "", "", "", "", reg), reg);
        assertTrue(reg.toast, reg.ok);

        Call<LoginBean> login = new Call<>();
        run(new AuthLoginAsyPost(phone, "secret1", "", "", "", login), login);
        assertTrue(login.toast, login.ok);
        assertEquals(phone, login.data.getMember().getPhone());
        assertEquals("小明", login.data.getMember().getNickname());
        assertEquals("2", login.data.getMember().getSex());
        assertNotNull(login.data.getMember().getUser_sig());

        Call<LoginBean> wrong = new Call<>();
        run(new AuthLoginAsyPost(phone, "secret2", "", "", "", wrong), wrong);
        assertFalse(wrong.ok);
        assertEquals("密码错误", wrong.toast);
    }

    static class Call<T> extends AsyCallBack<T> {
        boolean ok, done;
        String toast;
        T data;

        @Override
        public void onSuccess(String toast, int type, T t) throws Exception {
            this.ok = true;
            this.toast = toast;
            this.data = t;
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            this.toast = toast;
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            done = true;
        }
    }

    /** Runs the request and idles the main looper until its callbacks have run. */
    static void run(Asy<?> request, Call<?> call) throws InterruptedException {
        request.execute(false);
        long end = System.currentTimeMillis() + 10000;
        while (!call.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", call.done);
    }
}
