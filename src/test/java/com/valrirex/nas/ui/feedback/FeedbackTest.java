/*
 * Tests the feedback flow: a type list loaded from the server, the content screen with its picture
 * grid, and what the server finally receives. The first test logs in, picks the type row at
 * position 1, adds two pictures, fills in text and contact, commits, and reads the newest feedback
 * stored on the server. The second test starts the content screen directly with a FeedbackBean
 * extra and checks the grid's nine-picture limit and its add tile.
 */
package com.valrirex.nas.ui.feedback;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrirex.nas.R;
import com.valrirex.nas.bean.FeedbackBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.valrirex.nas.ui.account.AccountSupport.*;
import static org.junit.Assert.assertEquals;

/** Feedback (mine tab → feedback). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Rows get view holders only once they are laid out, so this waits until the holder for the
     * position exists before returning its item view.
     */
    private static View item(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A type from the server, text, a contact and pictures reach the server. */
    @Test
    public void sendsFeedbackOfAServerTypeWithTextContactAndPictures() {
        String phone = loggedIn();
        FeedbackTypeActivity types = start(FeedbackTypeActivity.class);
        RecyclerView rows = types.findViewById(R.id.rv_feedback);
        // The wait ends only once the server's types are loaded and the row at position 1 shows
        // "Problem report".
        waitUntil(() -> ((TextView) item(rows, 1).findViewById(R.id.device_setting_item_content)).getText().toString().equals("Problem report"));
        item(rows, 1).performClick();

        FeedbackContentActivity content = start(nextStarted(types), FeedbackContentActivity.class);
        assertEquals("Problem report", text(content, R.id.tv_feed_type));
        RecyclerView pictures = content.findViewById(R.id.rv_feed_pics);
        // With no pictures yet, position 0 is the add tile; tapping it leads to the picker.
        item(pictures, 0).performClick();
        pickPictures(content, 2);
        // Two pictures plus the add tile make three items.
        waitUntil(() -> pictures.getAdapter().getItemCount() == 3);
        type(content, R.id.et_feed_content, "Backups stop at night");
        type(content, R.id.edit_phone, "me@example.com");
        click(content, R.id.commit_btn);
        // The screen finishes itself after a successful send, and the success toast is read after
        // that.
        waitUntil(content::isFinishing);
        assertEquals(content.getString(R.string.feed_success), latestToast());

        List<JsonObject> received = server().feedback();
        // Takes the newest entry, the one this commit sent.
        JsonObject last = received.get(received.size() - 1);
        assertEquals(phone, last.get("user").getAsString());
        assertEquals("Problem report", last.get("type").getAsString());
        assertEquals("Backups stop at night", last.get("body").getAsString());
        assertEquals("me@example.com", last.get("phone").getAsString());
        // The server keeps only the number of pictures, here the two that were picked.
        assertEquals(2, last.get("pictures").getAsInt());
    }

    /** Nine pictures fill the grid and hide the add tile; removing one brings it back. */
    @Test
    public void holdsAtMostNinePictures() {
        FeedbackBean type = new FeedbackBean();
        type.setType("Other");
        FeedbackContentActivity content = start(new Intent(RuntimeEnvironment.getApplication(), FeedbackContentActivity.class)
                .putExtra("type", type), FeedbackContentActivity.class);
        RecyclerView pictures = content.findViewById(R.id.rv_feed_pics);
        item(pictures, 0).performClick();
        pickPictures(content, 9);
        // Nine pictures leave no add tile, so the item at position 0 is a picture and shows its
        // delete badge.
        waitUntil(() -> pictures.getAdapter().getItemCount() == 9);
        assertEquals(View.VISIBLE, item(pictures, 0).findViewById(R.id.iv_delete).getVisibility());

        item(pictures, 4).findViewById(R.id.iv_delete).performClick();
        // Once one picture is deleted, position 0 is the add tile again and has no badge; the
        // count stays nine: eight pictures plus the tile.
        waitUntil(() -> item(pictures, 0).findViewById(R.id.iv_delete).getVisibility() == View.GONE);
        assertEquals(9, pictures.getAdapter().getItemCount());
    }
}
