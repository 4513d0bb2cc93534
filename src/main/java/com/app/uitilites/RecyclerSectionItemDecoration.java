/*
 * Draws group headers over a RecyclerView's rows. It reserves headerHeight pixels above each row
 * the callback marks as a section start, and paints one shared header view over the rows on every
 * frame. For each visible child, onDrawOver asks the callback for the image, title and subtitle at
 * that position and binds them into the shared view. It draws the view when the title differs from
 * the last one drawn or the row starts a section. With sticky set, the header of the topmost
 * visible group is clamped to the top edge. The context must be an AppBaseActivity, since image
 * loading goes through it.
 */
package com.app.uitilites;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.R;
import com.app.appbase.AppBaseActivity;

public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private ImageView iv_contestLogo;
    private ProgressBar pb_image;
    private TextView tv_contests_type, tv_contests_des;

    /**
     * Pixels added above each section-start row. Drawn headers sit one header height above their
     * row, so when the two are equal a header fills this gap without covering the previous row.
     */
    private final int headerOffset;
    private final boolean sticky;

    /**
     * Inflated on the first draw and reused for every header; its child views are looked up and
     * cached at the same time.
     */
    private View headerView;
    private final SectionCallback sectionCallback;

    public RecyclerSectionItemDecoration(Context mContext, int headerHeight, boolean sticky, SectionCallback sectionCallback) {
        this.context = mContext;
        headerOffset = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    public interface SectionCallback {
        String getSectionImage(int position);

        CharSequence getSectionHeader(int position);

        CharSequence getSectionSubHeader(int position);

        boolean isSection(int position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A row being removed can report RecyclerView.NO_POSITION (-1), which is passed to the
        // callback unchanged.
        int pos = parent.getChildAdapterPosition(view);
        if (sectionCallback.isSection(pos)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Inflation and sizing happen only once. fixLayoutSize must run before any draw, because
        // an unmeasured view has zero size and draws nothing.
        if (headerView == null) {
            headerView = inflateHeaderView(parent);
            iv_contestLogo = headerView.findViewById(R.id.iv_contestLogo);
            pb_image = headerView.findViewById(R.id.pb_image);
            tv_contests_type = headerView.findViewById(R.id.tv_contests_type);
            tv_contests_des = headerView.findViewById(R.id.tv_contests_des);
            fixLayoutSize(headerView, parent);
        }


        // Starts empty so the first visible row draws a header, which keeps a group's header shown
        // after its start row has scrolled off. A first row whose title is also empty, and that is
        // not a section start, gets none.
        CharSequence previousHeader = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);

            String contestImage = sectionCallback.getSectionImage(position);
            CharSequence title = sectionCallback.getSectionHeader(position);
            CharSequence subTitle = sectionCallback.getSectionSubHeader(position);

            ((AppBaseActivity) context).loadImage(context, iv_contestLogo, pb_image, contestImage, R.drawable.logo, 40);

            // The shared view is rebound for every child, even ones that draw no header, so each
            // drawn header shows its own row's data.
            tv_contests_type.setText(title);
            tv_contests_des.setText(subTitle);
            // Rows after the first in a group share its title and are skipped unless marked as a
            // section. For example, titles A, A, B draw headers at the first and third rows.
            if (!previousHeader.equals(title) || sectionCallback.isSection(position)) {
                drawHeader(c, child, headerView);
                previousHeader = title;
            }
        }
    }

    private void moveHeader(Canvas c, View currentHeader, View oldHeader) {
        c.save();
        c.translate(0, oldHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    private void drawHeader(Canvas c, View child, View headerView) {
        c.save();
        // Sits just above the child. When sticky it never goes above 0, so the topmost group's
        // header pins to the top. For example, top 120 with height 80 gives 40, and top 30 gives 0.
        int Y = Math.max(0, child.getTop() - headerView.getHeight());
        if (sticky) {
            c.translate(0, Y);
        } else {
            // Without sticky, the header follows its row off screen: a row top of 30 with a header
            // height of 80 draws it at -50, partly cut off.
            c.translate(0, child.getTop() - headerView.getHeight());
        }
        headerView.draw(c);
        c.restore();
    }

    private View inflateHeaderView(RecyclerView parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_section_header, parent, false);
    }

    /**
     * Width is the parent's exact width less its horizontal padding, resolved against the header's
     * layout width. Height is unspecified, so the header takes its own wrap or fixed height.
     * Laying it out at 0,0 leaves only the canvas translation to decide where it appears.
     */
    private void fixLayoutSize(View view, ViewGroup parent) {

        // Specs for parent (RecyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Specs for children (headers)
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
