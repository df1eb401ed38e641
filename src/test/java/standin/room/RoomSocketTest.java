package standin.room;

import android.app.Activity;
import android.os.Looper;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.tvioce.helper.ChatRoomMessageHelper;
import com.lc.peipei.tvioce.model.RoomInfoBean;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.tvioce.service.SocketLongConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A room is entered through RoomInfoHolder.startChatRoom (SocketLongConnect against the room
 * socket stand-in), a seat is taken with ChatRoomMessageHelper.postOperate, and the snapshot
 * reaches the room screen's EventBus handler with that seat taken.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSocketTest {

    public static class Screen {
        public final List<RoomInfoBean> snapshots = new CopyOnWriteArrayList<>();

        @Subscribe
        public void refreshMocOrder(RoomInfoBean data) {
            snapshots.add(data);
        }
    }

    @Test
    public void takeSeat() throws Exception {
        RoomSocketServer server = RoomSocketServer.start(0);
        System.setProperty("peipei.room.socket", "127.0.0.1:" + server.port());
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        try {
            BaseApplication.basePreferences.setUserID("1001");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            RoomInfoHolder.getINSTANCE().setRoomId(42).setBind_service(false).startChatRoom(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertTrue("no snapshot after joining", waitFor(screen, -1));
            assertEquals(1, RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getPeople());
            assertEquals(-1, RoomInfoHolder.getINSTANCE().getInMacArray());

            ChatRoomMessageHelper.getINSTANCE().postOperate("3", "1001", "1");

            assertTrue("seat 3 not taken", waitFor(screen, 3));
            RoomInfoBean last = screen.snapshots.get(screen.snapshots.size() - 1);
            assertEquals("1001", last.getData().getQueue().get(3).getQueue().get(0));
            assertEquals(42, last.getData().getRoom_id());
        } finally {
            EventBus.getDefault().unregister(screen);
            if (SocketLongConnect.INSTANCE != null) SocketLongConnect.INSTANCE.disconnect();
            System.clearProperty("peipei.room.socket");
            server.stop();
        }
    }

    /** Runs the main looper until a snapshot has come that puts this user on seat (-1 = none). */
    private static boolean waitFor(Screen screen, int seat) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!screen.snapshots.isEmpty() && RoomInfoHolder.getINSTANCE().getInMacArray() == seat) return true;
            Thread.sleep(20);
        }
        return false;
    }
}
