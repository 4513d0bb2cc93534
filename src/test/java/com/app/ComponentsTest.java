/*
 * Uses adapters, dialogs and view helpers directly. Each test launches a host activity, builds its
 * data from JSON with Gson, attaches the component, runs the main looper or forces layout, and
 * checks texts, row counts and the callbacks fired. The RecyclerViews made here are never attached
 * to a window, so layout must be forced by hand before any rows can be read.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.R;
import com.app.model.StateModel;
import com.app.model.webresponsemodel.ComonModel;
import com.app.model.webresponsemodel.ReportModel;
import com.app.ui.adaptor.CityListAdepter;
import com.app.ui.adaptor.CommanSpinnerAdapter;
import com.app.ui.adaptor.NotificationAdeptor;
import com.app.ui.adaptor.StateListAdapter;
import com.app.ui.dialogs.DataDialog;
import com.app.ui.dialogs.GpsEnableInfoDialog;
import com.app.ui.dialogs.MessageInforDialog;
import com.app.ui.dialogs.ReportSubmitDialog;
import com.app.ui.dialogs.StateDialog;
import com.app.ui.login.LoginActivity;
import com.app.ui.main.dashboard.DashboardActivity;
import com.app.ui.main.dummy.DummyFragment;
import com.app.ui.main.dummy.adapter.DummyAdapter;
import com.app.uitilites.DatePickerUtil;
import com.app.uitilites.RecyclerSectionItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.utilities.ItemClickSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The components no screen opens yet, each used through its own calls inside a running screen.
 */
public class ComponentsTest extends BackendTestCase {

    /**
     * The TypeToken, made as an anonymous subclass at each call, keeps the list's element type,
     * which a plain class literal would lose.
     */
    private static <T> ArrayList<T> fromJson(String json, TypeToken<ArrayList<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    /**
     * Builds a vertical list in the host's context and lays it out at once, since it has no window
     * to start layout.
     */
    private static RecyclerView list(LoginActivity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // Exact specs of 1080 by 1920; measure must come before layout, and layout is what creates
        // the visible row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void stateDialogFiltersCaseInsensitivelyAndReturnsPickedRow() {
        LoginActivity host = launch(LoginActivity.class, null);
        List<ComonModel> states = fromJson("[{\"name\":\"Goa\"},{\"name\":\"Gujarat\"},{\"name\":\"Kerala\"}]", new TypeToken<ArrayList<ComonModel>>() { });
        StateDialog dialog = new StateDialog("States");
        dialog.setDataList(states);
        Object[] picked = new Object[1];
        dialog.setOnItemSelectedListeners(item -> picked[0] = item);
        dialog.show(host.getSupportFragmentManager(), "states");
        // Runs the pending fragment transaction so the dialog's view exists.
        shadowOf(Looper.getMainLooper()).idle();

        // The title given to the constructor shows in the dialog's title view.
        assertEquals("States", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        ((TextView) dialog.getView().findViewById(R.id.et_search)).setText("GU");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = dialog.getView().findViewById(R.id.recycler_view);
        // Filtering changes the data, so the rows are laid out again before counting.
        layout(rows);
        assertEquals(1, rows.getChildCount());
        click(rows.getChildAt(0).findViewById(R.id.rl_view));
        // The same object, not an equal copy: the dialog hands back the model from the list it was
        // given.
        assertSame(states.get(1), picked[0]);
    }

    @Test
    public void spinnerAdaptersShowNames() {
        LoginActivity host = launch(LoginActivity.class, null);
        // The second place has only city_name, to check which field the adapters show.
        ArrayList<StateModel> places = fromJson("[{\"name\":\"Goa\"},{\"city_name\":\"Panaji\"}]", new TypeToken<ArrayList<StateModel>>() { });
        ArrayList<ComonModel> common = fromJson("[{\"name\":\"Daily\"}]", new TypeToken<ArrayList<ComonModel>>() { });
        List<ArrayAdapter<?>> adapters = Arrays.asList(
                new StateListAdapter(host, R.layout.state_layout_spinner, R.id.tv_state_spinner, places),
                new CityListAdepter(host, R.layout.state_layout_spinner, R.id.tv_state_spinner, places),
                new CommanSpinnerAdapter(host, R.layout.state_layout_spinner, R.id.tv_state_spinner, common));
        String[] first = {"Goa", "Goa", "Daily"};
        for (int i = 0; i < adapters.size(); i++) {
            View row = adapters.get(i).getView(0, null, null);
            assertEquals(first[i], ((TextView) row.findViewById(R.id.tv_state_spinner)).getText().toString());
            // Passing the row as convertView must return that same row, reused rather than new.
            View dropDown = adapters.get(i).getDropDownView(0, row, null);
            assertSame(row, dropDown);
        }
        // adapters.get(0) is the state adapter; the test expects it to show Panaji for the item
        // with no name.
        View city = adapters.get(0).getView(1, null, null);
        assertEquals("Panaji", ((TextView) city.findViewById(R.id.tv_state_spinner)).getText().toString());
    }

    @Test
    public void notificationAdapterListsTexts() {
        LoginActivity host = launch(LoginActivity.class, null);
        NotificationAdeptor adapter = new NotificationAdeptor(host, new ArrayList<>(Arrays.asList("Result out")));
        RecyclerView rows = list(host, adapter);
        assertEquals("Result out", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_contests_des)).getText().toString());
        // New data needs another layout pass before the two rows appear.
        adapter.updateList(new ArrayList<>(Arrays.asList("One", "Two")));
        layout(rows);
        assertEquals(2, rows.getChildCount());
    }

    @Test
    public void datePickerOpensOnTagDateAndLimitsRange() {
        LoginActivity host = launch(LoginActivity.class, null);
        View field = host.findViewById(R.id.et_user_name);
        Calendar tag = Calendar.getInstance();
        // A Calendar three days ahead, stored as the field's tag, is the date the picker should
        // open on.
        tag.add(Calendar.DAY_OF_MONTH, 3);
        field.setTag(tag);
        Calendar[] chosen = new Calendar[1];
        long before = System.currentTimeMillis();
        DatePickerUtil.showDatePicker(host, field, true, date -> chosen[0] = date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        assertEquals(tag.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        // The minimum date is about now, with a second of slack for the time since before was
        // read.
        assertTrue(picker.getMinDate() >= before - 1000);
        // Pressing the positive button directly reports the date; the test expects the end of that
        // day, at hour 23 and millisecond 999.
        dialog.onClick(dialog, DatePickerDialog.BUTTON_POSITIVE);
        assertEquals(tag.get(Calendar.DAY_OF_MONTH), chosen[0].get(Calendar.DAY_OF_MONTH));
        assertEquals(23, chosen[0].get(Calendar.HOUR_OF_DAY));
        assertEquals(999, chosen[0].get(Calendar.MILLISECOND));
    }

    @Test
    public void sectionDecorationDrawsAHeaderForEachSection() {
        LoginActivity host = launch(LoginActivity.class, null);
        String[] titles = {"Open", "Open", "Close", "Close"};
        // Header height is 50, and sections begin at rows 0 and 2, as isSection says.
        RecyclerSectionItemDecoration decoration = new RecyclerSectionItemDecoration(host, 50, true, new RecyclerSectionItemDecoration.SectionCallback() {
            public String getSectionImage(int position) {
                return null;
            }

            public CharSequence getSectionHeader(int position) {
                return titles[position];
            }

            public CharSequence getSectionSubHeader(int position) {
                return "bets";
            }

            public boolean isSection(int position) {
                return position == 0 || position == 2;
            }
        });
        NotificationAdeptor adapter = new NotificationAdeptor(host, new ArrayList<>(Arrays.asList(titles)));
        RecyclerView rows = list(host, adapter);
        Rect offsets = new Rect();
        // Row 2 starts a section, so it is pushed down by the 50-pixel header; row 1 continues a
        // section and gets no offset.
        decoration.getItemOffsets(offsets, rows.getChildAt(2), rows, null);
        assertEquals(50, offsets.top);
        decoration.getItemOffsets(offsets = new Rect(), rows.getChildAt(1), rows, null);
        assertEquals(0, offsets.top);

        List<Float> headers = new ArrayList<>();
        // This canvas records each header's vertical move instead of checking pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void translate(float dx, float dy) {
                // the decoration's own move of the header, not the header's children
                if (getSaveCount() == 2) {
                    headers.add(dy);
                }
                super.translate(dx, dy);
            }
        };
        decoration.onDrawOver(canvas, rows, null);
        // one header above each section's first row, at most at that row's top
        assertEquals(2, headers.size());
        assertEquals(0f, headers.get(0), 0);
        // The second header sits below the top, so it is placed by its own row and not pinned at
        // 0.
        assertTrue(headers.get(1) > 0 && headers.get(1) < rows.getChildAt(2).getTop());
    }

    @Test
    public void dummyScreenAndAdapterShowAndReportClicks() {
        // A user is stored before the dashboard launches, as the splash screen's check would
        // require.
        app().getUserPrefs().saveLoggedInUser(new Gson().fromJson("{\"id\":\"1\"}", com.app.model.UserModel.class));
        DashboardActivity dashboard = launch(DashboardActivity.class, null);
        dashboard.changeFragment(new DummyFragment(), true, true, 0, false);
        // Lets the fragment transaction finish so getLatestFragment sees the new screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getLatestFragment() instanceof DummyFragment);

        // Only the first reason sets isselcted, so only row 0's checkbox should start out checked.
        ArrayList<ReportModel> reasons = fromJson("[{\"name\":\"Late\",\"isselcted\":true},{\"name\":\"Wrong\"}]", new TypeToken<ArrayList<ReportModel>>() { });
        RecyclerView rows = new RecyclerView(dashboard);
        rows.setLayoutManager(new LinearLayoutManager(dashboard));
        rows.setAdapter(new DummyAdapter(dashboard, reasons));
        int[] clicked = {-1};
        // The listener is set through ItemClickSupport; the click on row 1's checkbox must arrive
        // with position 1.
        ItemClickSupport.addTo(rows).setOnItemClickListener((recyclerView, position, v) -> clicked[0] = position);
        layout(rows);
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        assertEquals("Wrong", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // A click on the checkbox, not on the row itself, still reports the row's position.
        click(rows.getChildAt(1).findViewById(R.id.checkbox));
        assertEquals(1, clicked[0]);
    }

    @Test
    public void infoDialogsShowAndReportTheirButton() {
        LoginActivity host = launch(LoginActivity.class, null);
        View[] pressed = new View[1];
        // Each dialog is made from an empty Bundle and given a listener that records which view
        // was pressed.
        MessageInforDialog message = MessageInforDialog.getInstance(new Bundle());
        message.setOnClickListener(v -> pressed[0] = v);
        ReportSubmitDialog report = ReportSubmitDialog.getInstance(new Bundle());
        report.setOnClickListener(v -> pressed[0] = v);
        GpsEnableInfoDialog gps = GpsEnableInfoDialog.getInstance(new Bundle());
        gps.setOnClickListener(v -> pressed[0] = v);

        message.show(host.getSupportFragmentManager(), "message");
        report.show(host.getSupportFragmentManager(), "report");
        gps.show(host.getSupportFragmentManager(), "gps");
        // One idle creates the views of all three dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        for (View done : Arrays.<View>asList(message.getView().findViewById(R.id.tv_done), report.getView().findViewById(R.id.tv_done),
                gps.getView().findViewById(R.id.tv_done), gps.getView().findViewById(R.id.tv_cancel))) {
            click(done);
            // The listener must receive the exact button clicked; the GPS dialog is checked with
            // both of its buttons.
            assertSame(done, pressed[0]);
        }
    }
}
