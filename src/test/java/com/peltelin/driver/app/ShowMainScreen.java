package com.peltelin.driver.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.standin.PushServer;
import com.peltelin.driver.R;
import com.peltelin.driver.home.main.MainActivity;
import com.peltelin.driver.msg.HomeMsgHandler;
import com.peltelin.driver.msg.msgbox.MsgBoxActivity;
import com.peltelin.server.AppServer;
import com.peltelin.server.HomeApis;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import okio.ByteString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: starts the app in Robolectric with a home of its own in the server
 * stand-in, prints the texts that MainActivity shows and writes a PNG of its screen to
 * target/main-screen.png; then sends a push through the
 * push server stand-in and prints what the message box shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMainScreen {

    @Test
    public void show() throws Exception {
        AppServer server = AppServer.start();
        // the server's home: the V1 home with a header and two cards
        server.state.put(HomeApis.INDEX, "{\"errno\":0,\"data\":{\"unionVersion\":0,\"driverInfo\":{\"regStatus\":1},"
                + "\"header\":{\"text\":\"Good morning, driver\"},"
                + "\"cards\":[{\"type\":3,\"msg\":{\"title\":\"Airport queue\",\"text\":\"12 drivers are waiting\"}},"
                + "{\"type\":3,\"msg\":{\"title\":\"Weekly reward\",\"text\":\"Finish 20 trips for a bonus\"}}]}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home page comes with the server's home data; the clock moves while it waits
        for (int i = 0; i < 200 && !homeShown(activity); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        View root = activity.getWindow().getDecorView();
        // Measured and laid out by hand at 1080 by 1920, the bitmap's size, so texts have views to
        // walk and the draw fills the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("MainActivity shows:");
        printTexts(root);
        // Real pixels come only because the class runs in the NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/main-screen.png");
        showPushedMessage();
        server.stop();
    }

    /** A driver signs in, the push server stand-in sends a marketing push, the message box shows it. */
    private static void showPushedMessage() throws Exception {
        try (PushServer push = PushServer.start()) {
            DriverInfoService.getInstance().login(Collections.singletonMap("uid", "1"));
            push.awaitClient(5000);
            push.push(MsgType.kMsgTypeAppPushMessageReq.getValue(), new PushMsg.Builder().p_id(1L)
                    .type(PushMessageType.kPushMessageTypeMarketingMsgReq.getValue())
                    .payload(ByteString.encodeUtf8("{\"title\":\"Welcome\",\"text\":\"A push through the push server\"}"))
                    .build().toByteArray());
            // Up to 300 rounds of 10 ms, about 3 seconds, for the push to reach the message
            // handler. If none arrives, the box below is shown empty.
            for (int i = 0; i < 300 && HomeMsgHandler.INSTANCE.getMessages().isEmpty(); i++) {
                Thread.sleep(10);
            }
            MsgBoxActivity box = Robolectric.buildActivity(MsgBoxActivity.class).setup().get();
            ListView list = box.findViewById(R.id.msg_box_list);
            // The list gets its rows only once it is measured and laid out, so this must happen
            // before the texts are printed.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            System.out.println("MsgBoxActivity shows:");
            printTexts(box.getWindow().getDecorView());
            DiPushCenter.INSTANCE.stop();
        }
    }

    /**
     * At least three rows, as the header and the two cards of the server's home give; fewer means
     * the home data has not arrived yet.
     */
    private static boolean homeShown(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.home_list);
        return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 3;
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all its children, and empty texts are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
