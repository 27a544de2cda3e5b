/*
 * Exercises the news tab through Robolectric against a backend that records every request: paging
 * of the feed by limit and offset, category filtering with a retry after a server failure, the
 * minimum search length, the link button of a card, and loading a picture whose answer is not an
 * image. The helpers read the recorded requests to the batch path, compare a query string as an
 * unordered set and parse the JSON body of the latest one. awaitBatch advances the main looper
 * until a new batch request is seen and the list shows again. Request counts are taken before an
 * action, so each assertion checks only what that action caused.
 */
package ru.quabevel.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.news.NewsFragment;
import ru.quabevel.app.utils.view.ImageViewUtils;
import ru.quabevel.stub.StubBackend.Received;

/** The news tab. */
public class NewsTest extends CoreTest {
    /**
     * Recorded requests are matched to this path by exact string equality.
     */
    private static final String BATCH = "/v1/news/batch";

    private static List<Received> batches() {
        List<Received> out = new ArrayList<>();
        // Recorded order is kept, so the last element is the newest batch request, and a count
        // taken before an action is the index of the first request that action makes.
        for (Received r : backend.received()) if (r.path().equals(BATCH)) out.add(r);
        return out;
    }

    private static Set<String> query(Received request) {
        // Splitting on & and collecting into a set makes the comparison ignore parameter order;
        // Set.of throws on a repeated element, so a query that names the same pair twice fails the
        // test.
        return Set.of(request.query().split("&"));
    }

    private static JsonObject lastBatchBody() {
        // Parses the body of the newest batch request as a JSON object; a body that is not an
        // object fails here.
        return JsonParser.parseString(backend.lastBody(BATCH)).getAsJsonObject();
    }

    private static String cardTitle(NewsFragment news, int position) {
        // Gives null for a position without a bound holder, so callers idle or scroll first; a
        // missing card then fails with a NullPointerException on the next line.
        RecyclerView.ViewHolder holder = news.getRecyclerView().findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.news_card_text_title)).getText().toString();
    }

    /** Runs the 450 ms fade (and a debounce) and waits for the next batch answer to show. */
    private static void awaitBatch(NewsFragment news, int before, long delay) {
        // The fixed wait covers the debounce passed in as delay, which is 0 when the action has
        // none, before polling starts.
        idleFor(delay);
        // A new request and a non-empty adapter are not enough on their own: the list must also be
        // shown again.
        idleUntil(() -> batches().size() > before && news.getAdapter().getItemCount() > 0
                && news.getRecyclerView().isShown());
        // The extra 500 ms outlasts the 450 ms fade, so cards are read only after it ends.
        idleFor(500);
    }

    @Test
    public void firstPageThenNextPageOnScroll() throws Exception {
        MainActivity main = startLoggedIn("student", "student_pass");
        NewsFragment news = (NewsFragment) shown(main);
        // The first page holds 100 items, the limit sent in the query.
        assertEquals(100, news.getAdapter().getItemCount());
        assertEquals(Set.of("limit=100", "offset=0"), query(batches().get(batches().size() - 1)));
        // The offset is checked both in the query and in the JSON body, because the request
        // carries it in both.
        assertEquals(0, lastBatchBody().get("offset").getAsInt());
        idleFor(500);
        assertEquals("Университет открыл приём заявок на зимнюю школу по BIM-проектированию", cardTitle(news, 0));

        // Counted before scrolling, so batches().get(before) is the request the scroll causes.
        int before = batches().size();
        // Reaching the last loaded item asks for the next page; the answer adds 30 items, so the
        // count reaches 130 and the page is not full.
        news.getRecyclerView().scrollToPosition(99);
        idleUntil(() -> news.getAdapter().getItemCount() == 130);
        assertEquals(before + 1, batches().size());
        assertEquals(Set.of("limit=100", "offset=100"), query(batches().get(before)));
        assertEquals(100, lastBatchBody().get("offset").getAsInt());
        idleFor(500);
        // the list stays where the user scrolled to
        assertTrue(((LinearLayoutManager) news.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition() > 90);

        // the server has no more: scrolling to the end asks for nothing further
        news.getRecyclerView().scrollToPosition(129);
        // Leaves time for a load to start; the count must still be before + 1.
        idleFor(500);
        assertEquals(before + 1, batches().size());
    }

    /** A screen of cards before the end of the page asks for nothing yet (a tall screen, to hold several). */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aScreenBeforeTheEndAsksForNothingYet() throws Exception {
        // The tall screen holds several cards, so a screen of them fits between the scrolled
        // position and the end of the page.
        NewsFragment news = (NewsFragment) shown(startLoggedIn("student", "student_pass"));
        idleFor(500);
        int before = batches().size();
        // Position 86 lies 13 items before the last of the 100, which must still be too far from
        // the end to ask for the next page.
        news.getRecyclerView().scrollToPosition(86);
        idleFor(500);
        assertEquals(before, batches().size());
    }

    @Test
    public void categoriesFillPickerAndFilterTheFeed() throws Exception {
        MainActivity main = startLoggedIn("student", "student_pass");
        NewsFragment news = (NewsFragment) shown(main);
        ViewGroup items = main.findViewById(R.id.expandable_selector_lin_layout_items_container);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) labels.add(((TextView) items.getChildAt(i)).getText().toString());
        assertEquals(List.of(main.getString(R.string.news_fragment_spinner_default_title),
                "Новости", "Наука", "Студенческая жизнь", "Спорт"), labels);

        // the first try fails: the feed asks again 5 s later
        backend.failNext(BATCH, 500);
        // Taken before the click; the failing request and its retry make two new batch requests,
        // so the waits below compare against before + 1.
        int before = batches().size();
        // Child 4 is the fifth label, the last category asserted above.
        items.getChildAt(4).performClick();
        idleFor(500);
        // the failure reaches the app on OkHttp's thread: run the clock on until the retry goes out
        idleUntil(() -> {
            // Each poll moves the clock on by one second, so the 5 s retry delay passes within a
            // few polls once the failure has come back from the network thread.
            idleFor(1000);
            return batches().size() > before + 1;
        });
        // Waits for the answer to the retry, the request after before + 1; a picker click has no
        // debounce, so the delay is 0.
        awaitBatch(news, before + 1, 0);
        assertEquals("Спорт", lastBatchBody().get("category").getAsString());
        assertEquals("Спорт", news.getSelectionView().getSelectedString());
        assertEquals("Команда университета вышла в финал городского турнира по волейболу", cardTitle(news, 0));
        // Fewer than 100 items shows that the category narrowed the feed below a full page.
        assertTrue(news.getAdapter().getItemCount() < 100);

        int all = batches().size();
        // The picker is expanded again before the default entry, child 0, can be clicked.
        news.getSelectionView().toggleExpanded();
        items.getChildAt(0).performClick();
        awaitBatch(news, all, 500);
        // The default entry removes the category key from the body instead of sending an empty
        // value.
        assertFalse(lastBatchBody().has("category"));
        assertEquals(100, news.getAdapter().getItemCount());
    }

    @Test
    public void searchSendsOnlyFourOrMoreCharacters() throws Exception {
        MainActivity main = startLoggedIn("student", "student_pass");
        NewsFragment news = (NewsFragment) shown(main);
        int before = batches().size();
        // Three characters are below the minimum, so the request sends an empty search string and
        // the full page of 100 comes back.
        news.getSearchView().getEditText().setText("вол");
        // The 1000 ms wait covers the search debounce before polling for the answer.
        awaitBatch(news, before, 1000);
        assertEquals("", lastBatchBody().get("search").getAsString());
        assertEquals(100, news.getAdapter().getItemCount());

        before = batches().size();
        news.getSearchView().getEditText().setText("волейбол");
        awaitBatch(news, before, 1000);
        assertEquals("волейбол", lastBatchBody().get("search").getAsString());
        // Only one item matches the eight-character search.
        assertEquals(1, news.getAdapter().getItemCount());
    }

    @Test
    public void tapOnPostOpensItsLink() throws Exception {
        MainActivity main = startLoggedIn("student", "student_pass");
        NewsFragment news = (NewsFragment) shown(main);
        idleFor(500);
        news.getRecyclerView().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.news_card_button_link).performClick();
        // Clicking the link button of the first card starts a view intent for that post's page on
        // the backend.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(backend.url() + "/pages/news/news-030", intent.getDataString());

        // where no installed app opens the link, the tap does nothing
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric refuses to start an intent that no activity
        // resolves; the tap must then start nothing and not crash.
        news.getRecyclerView().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.news_card_button_link).performClick();
        // Restored before the assertion, so only the second tap ran under the check.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A picture the server answers with something that is no image leaves the view empty. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes for real
    public void anAnswerThatIsNoImageLeavesThePictureEmpty() throws Exception {
        // A bare Activity is enough to host the view, so the main shell is not started.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        // The version endpoint answers with something that is not an image, so decoding fails;
        // both overloads are called, with and without a name.
        ImageViewUtils.setImageFromPath(view, backend.url() + "/v1/version");
        ImageViewUtils.setImageFromPath(view, backend.url() + "/v1/version", "name");
        // The real-time sleep lets the loads finish off the main thread; idleFor then runs
        // whatever they posted to the looper.
        Thread.sleep(1000);
        idleFor(100);
        assertNull(view.getDrawable());
    }
}
