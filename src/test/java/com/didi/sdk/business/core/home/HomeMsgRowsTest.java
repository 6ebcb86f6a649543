package com.didi.sdk.business.core.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.core.home.component.viewholder.msg.HomeNormalMsgViewHolder;
import com.didi.sdk.business.core.home.component.viewholder.msg.HomePicMsgViewHolder;
import com.didi.sdk.business.core.home.component.viewholder.msg.HomeWeakMsgViewHolder;
import com.peltelin.driver.msg.db.HomeMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Message rows that a recycled holder binds again. */
@RunWith(RobolectricTestRunner.class)
public class HomeMsgRowsTest {

    private final LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());

    private static HomeMsg msg(String text) {
        HomeMsg msg = new HomeMsg();
        msg.setMTitle("Title");
        msg.setMText(text);
        return msg;
    }

    @Test
    public void recycledHoldersShowTheNextMessageInFull() {
        // a permission notice keeps to one line; an ordinary message after it does not
        HomeNormalMsgViewHolder normal = HomeNormalMsgViewHolder.Companion.build(inflater, null);
        HomeMsg notice = msg("Allow location");
        notice.setMSource("kfdriver_location_permission_home_msg");
        normal.refresh(notice);
        normal.refresh(msg("A long ordinary message"));
        TextView content = (TextView) ((ViewGroup) normal.itemView.findViewById(R.id.msg_card_content_view)).getChildAt(0);
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());

        // a message with a link row after one without
        HomeWeakMsgViewHolder weak = HomeWeakMsgViewHolder.Companion.build(inflater, null);
        weak.refresh(msg("No link"));
        HomeMsg linked = msg("With link");
        linked.setMBottom(new HomeMsg.BottomBean());
        linked.getMBottom().setMText("Details");
        weak.refresh(linked);
        assertEquals(View.VISIBLE, weak.itemView.findViewById(R.id.click_txt).getVisibility());

        // a message whose tag is the one the row already shows
        HomePicMsgViewHolder pic = HomePicMsgViewHolder.Companion.build(inflater, null);
        HomeMsg.TagBean tag = new HomeMsg.TagBean();
        tag.setMText("New");
        HomeMsg first = msg("First");
        first.setMTag(tag);
        HomeMsg second = msg("Second");
        second.setMTag(tag);
        pic.refresh(first);
        pic.refresh(second);
        assertEquals(View.VISIBLE, pic.itemView.findViewById(R.id.msg_card_label_view).getVisibility());
    }
}
