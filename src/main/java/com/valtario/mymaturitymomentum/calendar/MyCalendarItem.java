package com.valtario.mymaturitymomentum.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valtario.mymaturitymomentum.AppsHelperClass;
import com.valtario.mymaturitymomentum.DatabaseHelper;
import com.valtario.mymaturitymomentum.R;
import com.valtario.mymaturitymomentum.database.DataObject;
import com.valtario.mymaturitymomentum.database.Momentum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * This class draws one month calendar as a grid of 6 weeks, starting from the
 * calendar's first day of week. The view does not care about paging, so the
 * parent must handle switching between months.
 **/
public class MyCalendarItem extends View {

    /**
     * Main in months (calendar) data
     **/

    private Calendar mCalendar; // Calendar object for current page (page the
    // current calendar is drawing)
    private Calendar mCurrentCalendar; // Calendar object for device current date
    /**
     * setCalendar stores the caller's Calendar itself, and a tap on a day sets fields on it in
     * place, so the caller's object follows the selection.
     */
    private Calendar mSelectedCalendar; // Calendar object for selected date
    private MyCalendar myCalendar;


    /**
     * Main drawing objects
     **/

    private float mWidth; // full calendar width
    private float mHeight; // full calendar height
    private float mCellWidth = 0;
    private float mCellHeight = 0;
    private float mColumnNameHeight = 0;
    private Paint mPaintText;
    private Paint mPaintBg;
    private Paint mPaintBgCountCircle;
    private Paint mPaintTextCountCircle;


    /**
     * Drawing components sizes (in percent, by height)
     **/
    private static final int PERCENT_TEXT_SIZE_COLUMN_NAMES = 6;
    private static final int PERCENT_TEXT_SIZE_DAYS = 7;
    private static final int PERCENT_TEXT_COUNT_EVENT = 5;
    private static final int COLUMN_NAME_HEIGHT = 90;
    private static final int CELL_HEIGHT = 100;

    // Runtime text size for components
    private float textSizeColumnNames;
    private float textSizeDays;
    private float textSizeCount;


    /**
     * Data
     **/
    private String[] dayNames = new String[7];
    private HashMap<Integer, String> map = new HashMap<Integer, String>();    // for storing day names by number


    /**
     * Days position builder
     **/
    private ArrayList<DayObject> dayObjects = new ArrayList<DayObject>(); // stores all days in current drawing month
    /**
     * The 8 vertical grid line positions for 7 columns. xPositions[c] is the left edge of column
     * c.
     */
    private float[] xPositions = new float[8];    // isolated positions by x axes (8 = 7 + 1)
    /**
     * The 8 horizontal line positions: index 0 is the top, 1 is under the column-name row, and r +
     * 1 is the top of day row r.
     */
    private float[] yPositions = new float[8];    // isolated positions by y axes (8 = 7 + 1)


    /**
     * Handling and helpers
     **/
    private String todayDate = null;
    private float part = 0f;    // height unit: the column name row is 90 units, each of the 6 day rows is 100 units
    private MyCalendar parentCover = null;

    /**
     * Additional optional drawing information
     **/

    // Line in grid (for table)
    private float lineWidth;
    private float strokeWidth;
    // Calendar colors
    private int colorBg;
    private int colorCountEventCircleBg;
    private int colorSelectedDayBg;
    private int colorHasActSelector;
    private int colorPlanActSelector;
    private int colorTextSelectedDay;
    private int colorTextThisMonth;
    private int colorTextOtherMonth;
    private int colorDaysBg; // background under Mo Tu We Th Fr Sa Su column names
    private int colorTextDayName;

    /**
     * On touch event builder (for user touch event)
     **/
    private float mPrevX;
    private float mPrevY;

    /**
     * ---------------------------------------- Constructors -----------------------------------------
     **/

    public MyCalendarItem(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * ----------------------------------------- Intialize info -----------------------------------------
     **/

    public MyCalendarItem(Context context, MyCalendar myCalendar) {
        this(context);
        this.myCalendar = myCalendar;
    }

    public MyCalendarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCalendarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Calendar today = Calendar.getInstance();
        todayDate = Utils.getCalendarToDatabaseNumberString(today);

        // define line width
        lineWidth = context.getResources().getDimensionPixelSize(R.dimen.dim1dp); // minimum one pixel
        // lineWidth holds a whole pixel count. An odd count is raised to the next even one so that
        // lineWidth / 2 is a whole pixel, for example 3 px becomes 4 px with a half of 2.
        if (lineWidth % 2 == 1) {
            lineWidth = lineWidth + 1; // correct offseting line in drawing
        }

        // define stroke width
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.dim1dp); // minimum one pixel
        if (strokeWidth % 2 == 1) {
            strokeWidth = strokeWidth + 1; // correct offseting line in drawing
        }

        // define colors
        colorBg = Color.WHITE;

        colorCountEventCircleBg = context.getResources().getColor(R.color.calendar_count_bg_multi_active);
        colorSelectedDayBg = context.getResources().getColor(R.color.calendar_selected_day_bg);
        colorHasActSelector = context.getResources().getColor(R.color.calendar_has_act_selector);
        colorPlanActSelector = context.getResources().getColor(R.color.calendar_plan_act_bg);

        colorTextSelectedDay = context.getResources().getColor(R.color.calendar_text_selected_day);
        colorTextThisMonth = context.getResources().getColor(R.color.calendar_text_this_month);
        colorTextOtherMonth = context.getResources().getColor(R.color.calendar_text_other_month);
        colorDaysBg = context.getResources().getColor(R.color.calendar_days_bg);
        colorTextDayName = context.getResources().getColor(R.color.calendar_text_day_name);

        // Must run after the colors and strokeWidth are set, because the paints take those values
        // when they are created.
        createPainter();
        // The day-name map has to be filled before setCalendar calls sortDayNames.
        fillDayNames(context);
    }

    /**
     * Helper method for get day names by number
     * Here we must set every day name and number (starting from sunday to number seven, sat)
     **/
    private void fillDayNames(Context context) {
        // Keys 1..7 match Calendar.SUNDAY..Calendar.SATURDAY, which getFirstDayOfWeek returns.
        map.put(1, Utils.getDayNameByNumber(1, false, context));
        map.put(2, Utils.getDayNameByNumber(2, false, context));
        map.put(3, Utils.getDayNameByNumber(3, false, context));
        map.put(4, Utils.getDayNameByNumber(4, false, context));
        map.put(5, Utils.getDayNameByNumber(5, false, context));
        map.put(6, Utils.getDayNameByNumber(6, false, context));
        map.put(7, Utils.getDayNameByNumber(7, false, context));
    }

    /**
     * Set calendar data and rebuild the day names and the days of the page.
     *
     * @param calendar        - calendar for this page (in drawing on this month)
     * @param currentCalendar - calendar for today
     * @param selectedCalendar - calendar for the selected date
     **/
    public void setCalendar(Calendar calendar, Calendar currentCalendar, Calendar selectedCalendar) {
        this.mCalendar = calendar;
        this.mCurrentCalendar = currentCalendar;
        this.mSelectedCalendar = selectedCalendar;

        // sortDayNames uses only mCalendar's first day of week. fillDays needs all three
        // calendars.
        sortDayNames(); // must be called
        fillDays(); // must be called

    }

    // sort day names
    private void sortDayNames() {
        int startDayNumber = this.mCalendar.getFirstDayOfWeek(); // 2 for monday, 6 for friday
        for (int i = 0; i < 7; i++) {
            // Wraps after Saturday (7) to Sunday (1). A Monday start gives Mon..Sat, then Sun.
            if (startDayNumber > 7) {
                startDayNumber = 1; // sunday
            }
            // The concatenation always stores a String, even if the map held no entry for this
            // number.
            this.dayNames[i] = map.get(startDayNumber)+"";
            startDayNumber++;
        }
    }

    /**
     * Fill days, with event counting
     **/
    private void fillDays() {

        // Works on a copy so that mCalendar keeps the page date.
        Calendar calendarToShow = Calendar.getInstance();
        calendarToShow.setTimeInMillis(this.mCalendar.getTimeInMillis()); // set date for showing calendar (from this
        // field)

        int thisMonth = calendarToShow.get(Calendar.MONTH);
        // step back to the first day of week (max 6 days back); 42 days are shown,
        // so days of the neighbouring months fill the grid
        calendarToShow.set(Calendar.DAY_OF_MONTH, 1);
        int startDay = calendarToShow.getFirstDayOfWeek();
        while (calendarToShow.get(Calendar.DAY_OF_WEEK) != startDay) {
            // Setting day 0 relies on the lenient Calendar rolling back to the previous month's
            // last day. If the 1st is a Wednesday and weeks start on Monday, this goes 2 days
            // back.
            calendarToShow.set(Calendar.DAY_OF_MONTH, calendarToShow.get(Calendar.DAY_OF_MONTH) - 1);
        }

        // fill 42 days for right now
        this.dayObjects.clear();

        // 42 cells = 6 rows x 7 columns. drawDays and the touch index cy * 7 + cd (at most 41)
        // depend on this count.
        for (int i = 0; i < 42; i++) {
            DayObject day = new DayObject();

            day.day = calendarToShow.get(Calendar.DAY_OF_MONTH);
            day.month = calendarToShow.get(Calendar.MONTH);
            day.year = calendarToShow.get(Calendar.YEAR);
            day.databaseFormatDate = Utils.getCalendarToDatabaseNumberString(calendarToShow);
            day.thisMonth = (thisMonth == calendarToShow.get(Calendar.MONTH));

            // Both strings are zero-padded yyyy-MM-dd, so comparing them as text gives the same
            // order as comparing the dates. todayDate is fixed when the view is constructed.
            day.afterToday = (day.databaseFormatDate.compareTo(todayDate) > 0);
            day.currentDay = (calendarToShow.get(Calendar.MONTH) == this.mCurrentCalendar.get(Calendar.MONTH)
                    && day.day == this.mCurrentCalendar.get(Calendar.DAY_OF_MONTH) && calendarToShow
                    .get(Calendar.YEAR) == this.mCurrentCalendar.get(Calendar.YEAR));

            day.selected = (calendarToShow.get(Calendar.MONTH) == this.mSelectedCalendar.get(Calendar.MONTH)
                    && day.day == this.mSelectedCalendar.get(Calendar.DAY_OF_MONTH) && calendarToShow
                    .get(Calendar.YEAR) == this.mSelectedCalendar.get(Calendar.YEAR));


            this.dayObjects.add(day);

            // Lenient roll-over carries into the next month and year, for example from Dec 31 to
            // Jan 1.
            calendarToShow.set(Calendar.DAY_OF_MONTH, calendarToShow.get(Calendar.DAY_OF_MONTH) + 1);

        }


        // Task marks are applied after all 42 days exist, because updateAtHasTask matches against
        // dayObjects.
        if (parentCover.isNeedCheckHasTask()) {
            updateAtHasTask();
        }
    }


    /**
     * Create base painter for drawing
     **/
    private void createPainter() {
        // paint for text
        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setColor(colorTextThisMonth);

        // paint for bg
        mPaintBg = new Paint();
        mPaintBg.setStyle(Paint.Style.FILL);
        mPaintBg.setAntiAlias(true);
        mPaintBg.setStrokeWidth(this.strokeWidth);

        // paint for bg circle event count
        mPaintBgCountCircle = new Paint();
        mPaintBgCountCircle.setStyle(Paint.Style.FILL);
        mPaintBgCountCircle.setAntiAlias(true);
        mPaintBgCountCircle.setColor(colorCountEventCircleBg);

        // paint for text circle event count
        mPaintTextCountCircle = new Paint();
        mPaintTextCountCircle.setAntiAlias(true);
        mPaintTextCountCircle.setColor(colorTextSelectedDay);
        mPaintTextCountCircle.setTypeface(Typeface.DEFAULT);
    }

    /**
     * --------------------------------- Draw table --------------------------------------------
     */
    // on size changed event
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Recalculate size for items
        this.mHeight = this.getHeight();
        this.mWidth = this.getWidth();

        // Sizes are percentages of the view height. With a 600 px height: names 36 px, days 42 px,
        // count 30 px.
        this.textSizeColumnNames = this.mHeight * PERCENT_TEXT_SIZE_COLUMN_NAMES / 100F;
        this.textSizeDays = this.mHeight * PERCENT_TEXT_SIZE_DAYS / 100F;
        this.textSizeCount = this.mHeight * PERCENT_TEXT_COUNT_EVENT / 100F;

        // Must run before the positions below, which use mCellHeight, mColumnNameHeight and
        // mCellWidth.
        calculateTableComponentsSize();

        // Calculate table position for y axes
        this.yPositions[0] = this.lineWidth / 2f; // for first positon it will be middle line width position
        // Each following row boundary adds one cell height plus one line width.
        this.yPositions[1] = this.lineWidth / 2f + this.mColumnNameHeight + this.lineWidth;
        this.yPositions[2] = this.lineWidth / 2f + this.mColumnNameHeight + this.lineWidth + this.mCellHeight
                + this.lineWidth;
        this.yPositions[3] = this.lineWidth / 2f + this.mColumnNameHeight + this.lineWidth + 2
                * (this.mCellHeight + this.lineWidth);
        this.yPositions[4] = this.lineWidth / 2f + this.mColumnNameHeight + this.lineWidth + 3
                * (this.mCellHeight + this.lineWidth);
        this.yPositions[5] = this.lineWidth / 2f + this.mColumnNameHeight + this.lineWidth + 4
                * (this.mCellHeight + this.lineWidth);
        this.yPositions[6] = this.lineWidth / 2f + this.mColumnNameHeight + this.lineWidth + 5
                * (this.mCellHeight + this.lineWidth);
        this.yPositions[7] = this.lineWidth / 2f + this.mColumnNameHeight + this.lineWidth + 6
                * (this.mCellHeight + this.lineWidth); // this last position is not needed in fact for table drawing, but correct in formularing

        // Calculate table position for x axes
        this.xPositions[0] = this.lineWidth / 2f; // for first positon it will be middle line width position
        this.xPositions[1] = this.lineWidth / 2f + this.mCellWidth + this.lineWidth;
        this.xPositions[2] = this.lineWidth / 2f + 2 * (this.mCellWidth + this.lineWidth);
        this.xPositions[3] = this.lineWidth / 2f + 3 * (this.mCellWidth + this.lineWidth);
        this.xPositions[4] = this.lineWidth / 2f + 4 * (this.mCellWidth + this.lineWidth);
        this.xPositions[5] = this.lineWidth / 2f + 5 * (this.mCellWidth + this.lineWidth);
        this.xPositions[6] = this.lineWidth / 2f + 6 * (this.mCellWidth + this.lineWidth);
        this.xPositions[7] = this.lineWidth / 2f + 7 * (this.mCellWidth + this.lineWidth); // this last position is
        // not needed in fact for
        // table drawing, but
        // correct in formularing
    }

    // On draw event
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background is painted first, and the names and days are drawn over it.
        drawBg(canvas);
        // draw column names -> draw bg where column names are -> and draw text for them
        drawColumnNames(canvas);
        drawDays(canvas);
    }

    // draw clear bg
    private void drawBg(Canvas canvas) {
        this.mPaintBg.setStyle(Paint.Style.FILL);
        this.mPaintBg.setColor(colorBg);
        canvas.drawRect(0, 0, this.mWidth, this.mHeight, this.mPaintBg); // draw fill bg for cells only, we don't need border
        // all here

        this.mPaintBg.setStyle(Paint.Style.FILL);
        this.mPaintBg.setColor(colorDaysBg);
        canvas.drawRect(0, 0, this.mWidth, this.mColumnNameHeight, this.mPaintBg); // days backgound
    }

    // draw days here (numbers and additional data)
    private void drawDays(Canvas canvas) {

        this.mPaintText.setTypeface(Typeface.DEFAULT);
        this.mPaintText.setTextSize(this.textSizeDays);

        this.mPaintTextCountCircle.setTextSize(this.textSizeCount);
        // Full text height: ascent is negative, so -ascent - descent is positive. It is halved at
        // the draw call to centre the count on the circle centre.
        float offSetYCountText = (0 - this.mPaintTextCountCircle.ascent() - this.mPaintTextCountCircle
                .descent());

        // Baseline for the first day row: the centre of row 0, moved down by half the text height
        // so the digits sit vertically centred.
        float offSetY = (0 - this.mPaintText.ascent() - this.mPaintText.descent()) / 2 + this.mCellHeight / 2
                + this.mColumnNameHeight + 2 * this.lineWidth;

        int c = 0;
        int r = 0;
        for (DayObject day : dayObjects) {

            // paint background by selected date color
            boolean paint = false;
            if (day.selected) {
                this.mPaintBg.setColor(colorSelectedDayBg);
                this.mPaintBg.setStyle(Paint.Style.FILL_AND_STROKE);
                paint = true;
            } else if (day.hasActiveTask) {
                this.mPaintBg.setColor(colorHasActSelector);
                this.mPaintBg.setStyle(Paint.Style.STROKE);
                paint = true;
            }
            if (paint) {
                float x0 = this.xPositions[c];
                float y0 = this.yPositions[r + 1];

                // The highlight is inset inside the cell: it starts 15% down, is about 70% tall,
                // starts 20% in from the left and is 60% wide.
                float startY = y0 + 0.15f * this.mCellHeight;

                float midPointX = (x0 + x0 + this.mCellWidth + this.lineWidth) / 2f;
                float startX = midPointX - this.mCellWidth / 2f + 0.2f * this.mCellWidth;
                float endY = startY + this.lineWidth + this.mCellHeight * 0.7f;
                float endX = startX + this.mCellWidth * 0.6f;

                canvas.drawRect(startX, startY, endX, endY, this.mPaintBg);

                // count here
                if (day.countActiveTasks >= 1) {
                    // The badge is centred on the highlight's top-right corner, with a radius of
                    // 20% of the cell height.
                    float circleX = endX;
                    float yCircle = startY;
                    canvas.drawCircle(circleX, yCircle, this.mCellHeight * 0.2f, this.mPaintBgCountCircle);

                    String text = null;
                    // Caps the badge at two characters so it fits in the circle.
                    if (day.countActiveTasks > 9) {
                        text = "9+";
                    } else {
                        text = String.valueOf(day.countActiveTasks);
                    }

                    float textX = circleX - this.mPaintTextCountCircle.measureText(text) / 2;
                    float textY = yCircle + offSetYCountText / 2;
                    canvas.drawText(text, textX, textY, this.mPaintTextCountCircle);
                }
            }

            String text = String.valueOf(day.day);

            // Selected text overrides everything else. Days from other months and days after today
            // share the muted color.
            if (day.selected) {
                this.mPaintText.setColor(colorTextSelectedDay);
            } else if (!day.thisMonth || day.afterToday) {
                this.mPaintText.setColor(colorTextOtherMonth);
            } else {
                this.mPaintText.setColor(colorTextThisMonth);
            }

            // x centres the label in column c, past the leading grid line.
            canvas.drawText(text, (this.mCellWidth + this.lineWidth) * c + this.mCellWidth / 2f + this.lineWidth
                            - this.mPaintText.measureText(text) / 2,
                    offSetY, this.mPaintText);
            c++;
            // After 7 cells, wrap to the next row and move the baseline down by one cell plus one
            // line.
            if (c == 7) {
                c = 0;
                r++;
                offSetY += this.mCellHeight + this.lineWidth;
            }
        }

    }

    private void drawColumnNames(Canvas canvas) {

        float offSetY = 0; // from top
        this.mPaintText.setColor(colorTextDayName);
        this.mPaintText.setTextSize(this.textSizeColumnNames);

        // Centre the text vertically in the column-name row, below the top line.
        offSetY = (0 - this.mPaintText.ascent() - this.mPaintText.descent()) / 2; // must be in center
        offSetY += this.mColumnNameHeight / 2f;
        offSetY += this.lineWidth;

        int i = 0;
        for (String name : dayNames) {
            canvas.drawText(name, ((this.mCellWidth + this.lineWidth) * i + this.mCellWidth / 2f) + this.lineWidth
                    - this.mPaintText.measureText(name) / 2, offSetY, this.mPaintText);
            i++;
        }

    }

    /**
     * --------------------------------- Calculate measurements -----------------------------------------
     */
    // calculate different measurements for drawing calendar here
    private void calculateTableComponentsSize() {

        // one unit of the height left after the 8 grid lines
        this.part = (this.mHeight - 8 * this.lineWidth) / (
                COLUMN_NAME_HEIGHT + 6 * CELL_HEIGHT);
        // Example: height 1000 and lineWidth 2 give part = (1000 - 16) / 690 ≈ 1.426, cell height
        // ≈ 142.6 and name row ≈ 128.3. Together with the lines these fill the height exactly.
        this.mCellHeight = CELL_HEIGHT * part;
        this.mColumnNameHeight = COLUMN_NAME_HEIGHT * part;
        // 7 columns share the width left after 8 lines. Example: 720 px wide with lineWidth 2
        // gives ≈ 100.6 px per column.
        this.mCellWidth = (this.mWidth - 8 * this.lineWidth) / 7f; // for point 7
    }


    /**
     * --------------------------------- On touch listener -----------------------------------------
     */
    // get touch event x and y
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int act = event.getAction();

        // Only the ACTION_DOWN position is kept. handleClickByLastTouchEvent maps it to a cell
        // later.
        if (act == MotionEvent.ACTION_DOWN) {
            this.mPrevX = event.getX();
            this.mPrevY = event.getY();
        }

        // Passes the event to the superclass so normal View click handling still runs.
        return super.onTouchEvent(event);
    }

    /**
     * Returns false when the touched day is after today, or when the touch is on the column-name
     * row, which leaves the selection unchanged.
     */
    public boolean handleClickByLastTouchEvent() {
        if (this.mPrevY > 2 * this.lineWidth + this.mColumnNameHeight) { // a touch on the day names returns false
            int cd = (int) Math.floor((this.mPrevX - this.lineWidth / 2) / (this.mCellWidth + this.lineWidth));
            int cy = (int) Math.floor((this.mPrevY - this.lineWidth - this.mColumnNameHeight - this.lineWidth / 2) / (
                    this.mCellHeight + this.lineWidth));

            // Clamping keeps touches on the far right or bottom edge inside the 42 cells.
            if (cd > 6) {
                cd = 6;
            }
            if (cy > 5) {
                cy = 5;
            }

            // A day after today keeps the current selection.
            DayObject dayObject = dayObjects.get(cy * 7 + cd);
            if (dayObject.afterToday) {
                return false;
            }

            // clear

            for (DayObject d : dayObjects) {
                // Only one day may be selected, so every day is cleared first.
                d.selected = false;

            }

            dayObject.selected = true;
            // Writes into the Calendar that was passed to setCalendar.
            this.mSelectedCalendar.set(Calendar.YEAR, dayObject.year);
            this.mSelectedCalendar.set(Calendar.MONTH, dayObject.month);
            this.mSelectedCalendar.set(Calendar.DAY_OF_MONTH, dayObject.day);



            // Redraws so that the new selection becomes visible.
            invalidate();
            return true;

        }
        return false;
    }

    /**
     * --------------------------------- Additional calendar -----------------------------------------
     */


    private void updateAtHasTask() {

        // The range runs from the 1st to the last day of this month (BETWEEN is inclusive), so days
        // from neighbouring months get no task marks.
        Calendar monthFirst = Calendar.getInstance();
        Calendar monthLast = Calendar.getInstance();

        monthFirst.setTimeInMillis(this.mCalendar.getTimeInMillis());
        monthFirst.set(Calendar.DAY_OF_MONTH, 1);
        monthLast.setTimeInMillis(this.mCalendar.getTimeInMillis());
        monthLast.set(Calendar.DAY_OF_MONTH, 1);
        // The lenient Calendar rolls December + 1 over into January of the next year.
        monthLast.set(Calendar.MONTH, monthLast.get(Calendar.MONTH) + 1);
        monthLast.add(Calendar.DAY_OF_MONTH, -1);


        DatabaseHelper db= new DatabaseHelper(getContext());
        // SQLite DATE() reduces EntryDate to yyyy-MM-dd, so the bounds compare as text in date
        // order.
        String selection = "DATE(" + "EntryDate" + ") BETWEEN '" + Utils.getCalendarToDatabaseNumberString(monthFirst)
                + "' AND '" + Utils.getCalendarToDatabaseNumberString(monthLast) + "'";



        List<DataObject> list = db.getAllRecords("momentum",selection,"EntryDate ASC");

        // mark in days that has tasks
        for (DayObject day : dayObjects) {
            // This is a 42 x records scan. Every matching record increments the count, so several
            // records on one date each count.
            for (DataObject record : list) {
                // Re-formatting gives the same zero-padded form as databaseFormatDate, so the
                // equals check matches.
                Date date = AppsHelperClass.toDate(((Momentum) record).getEntryDate(), "yyyy-MM-dd");
                SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
                String str = spf.format(date);
                if (str.equals(day.databaseFormatDate)) {

                    day.hasActiveTask = true;
                    day.countActiveTasks++;
                }
            }
        }

    }

    /**
     * --------------------------------- Additional info setting -----------------------------------------
     **/
    // parent cover, for implementation get access in inside views
    public void setParentCover(MyCalendar calendarCover) {
        // Must be set before setCalendar, because fillDays reads it.
        this.parentCover = calendarCover;
    }


}
