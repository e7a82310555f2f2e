/*
 * Shows a calendar above a list of records stored with LitePal, and marks dates that have records.
 * initData registers with EventBus and builds the calendar, then the list, then loads records, and
 * onResume loads them again. The order matters: initList reads currentDate, which initCalendar
 * sets, and loadRecords needs the adapter and header from initList. Picking a date stores it and
 * re-queries the list by its "year-month-day" string. A delete posts a "recordDelete" event that
 * this same fragment handles to update marks. Tapping a row keeps it in selectedModel and shows an
 * interstitial ad, and onFragmentReady acts on it after the ad.
 */
package com.zalneren.box.jtwo.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ldf.calendar.Utils
import com.ldf.calendar.component.CalendarAttr
import com.ldf.calendar.component.CalendarViewAdapter
import com.ldf.calendar.interf.OnSelectDateListener
import com.ldf.calendar.model.CalendarDate
import com.ldf.calendar.view.Calendar
import com.ldf.calendar.view.MonthPager
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.zalneren.box.jtwo.R
import com.zalneren.box.jtwo.activity.LogActivity
import com.zalneren.box.jtwo.ad.AdFragment
import com.zalneren.box.jtwo.adapter.RecordAdapter
import com.zalneren.box.jtwo.entity.MessageEvent
import com.zalneren.box.jtwo.entity.RecordModel
import com.zalneren.box.jtwo.view.CustomDayView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import org.litepal.LitePal
import java.util.ArrayList
import java.util.HashMap

class RecordFragment : AdFragment() {


    /**
     * Maps a record's date string to the mark value "0". The whole map is handed to
     * calendarAdapter.setMarkData each time it changes.
     */
    private val markedDates = HashMap<String, String>()
    /**
     * Holds one record per date. When several records share a date, the last one written wins.
     */
    private val recordsByDate = HashMap<String, RecordModel>()

    /**
     * Set by setCurrentDate, first with today's date inside initCalendar. Reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var currentDate: CalendarDate


    /**
     * 选择的记录
     */
    private var selectedModel: RecordModel? = null
    /**
     * 修改的记录
     */
    private var saveModel: RecordModel? = null


    /**
     * Assigned in initCalendar. The list, load and event code all depend on it being set.
     */
    private lateinit var calendarAdapter: CalendarViewAdapter

    /**
     * FindView 的默认Cache
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_record
    }

    /**
     * Registering only when not already registered matters because EventBus throws if the same
     * subscriber registers twice.
     */
    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initCalendar()
        initList()

        //日历与列表等数据加载
        loadRecords()
    }

    override fun onResume() {
        super.onResume()

        // Marks are reloaded with the list, so a record saved in LogActivity gets its mark.
        loadRecords()
    }

    /**
     * Fixes the pager height at 270dp and builds a month-view adapter with weeks starting on
     * Sunday. It then wires month paging and starts on today.
     */
    private fun initCalendar() {
        requireView().findViewById<MonthPager>(R.id.calendar_view).viewHeight = Utils.dpi2px(context, 270.0f)

        val listener = object : OnSelectDateListener {
            override fun onSelectDate(date: CalendarDate) {
                // The date is stored first because the query string on the next line is built from
                // currentDate.
                setCurrentDate(date)
                refreshListForDate("${currentDate.year}-${currentDate.month}-${currentDate.day}")

                headerView.findViewById<TextView>(R.id.pickerDate).text = "${currentDate.year}年${currentDate.month}月${currentDate.day}日"
            }

            override fun onSelectOtherMonth(offset: Int) {
                // The cached lookup is used here, and !! throws if the fragment has no view at
                // that moment.
                findChildView<MonthPager>(R.id.calendar_view)!!.selectOtherMonth(offset)
            }
        }

        //初始化CalendarView
        val customView = CustomDayView(context)
        calendarAdapter = CalendarViewAdapter(context,
            listener,
            CalendarAttr.CalendarType.MONTH,
            CalendarAttr.WeekArrayType.Sunday,
            customView)

        // After a month/week switch the list scrolls to its top. The toggle icon then shows "open"
        // in week mode and "shrink" in month mode.
        calendarAdapter.setOnCalendarTypeChangedListener(object : CalendarViewAdapter.OnCalendarTypeChanged {
            override fun onCalendarTypeChanged(type: CalendarAttr.CalendarType) {
                val mRecyclerView = findChildView<RecyclerView>(R.id.recycler_record)
                mRecyclerView!!.scrollToPosition(0)
                if (type == CalendarAttr.CalendarType.WEEK) {
                    headerView.findViewById<QMUIAlphaImageButton>(R.id.ib_calendar_switch)
                        .setBackgroundResource(R.mipmap.ic_calendar_open)
                } else {
                    headerView.findViewById<QMUIAlphaImageButton>(R.id.ib_calendar_switch)
                        .setBackgroundResource(R.mipmap.ic_calendar_shrink)
                }
            }
        })
        requireView().findViewById<MonthPager>(R.id.calendar_view).adapter = calendarAdapter
        requireView().findViewById<MonthPager>(R.id.calendar_view).currentItem = MonthPager.CURRENT_DAY_INDEX
        requireView().findViewById<MonthPager>(R.id.calendar_view).setPageTransformer(false, AlphaPageTransformer)
        requireView().findViewById<MonthPager>(R.id.calendar_view).addOnPageChangeListener(object : MonthPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                val currentCalendars = calendarAdapter.getPagers()
                // The adapter reuses a fixed set of Calendar pages, so the pager position is
                // wrapped. For example, with 3 pages, position 7 gives index 7 % 3 = 1. Only the
                // year and month labels change here; the list and header date stay as they were.
                val currentCalendar = currentCalendars[position % currentCalendars.size] as Calendar?
                if (null != currentCalendar) {
                    setCurrentDate(currentCalendar.getSeedDate())
                }
            }
        })


        //提前设置当天日期
        val today = CalendarDate()
        // The labels and currentDate are set before the adapter is refreshed to today, so initList
        // can read currentDate right away.
        setCurrentDate(today)
        calendarAdapter.notifyDataChanged(today)

        // The arrows move the pager one item back or forward from its current position.
        requireView().findViewById<ImageView>(R.id.iv_prev_month).setOnClickListener {
            requireView().findViewById<MonthPager>(R.id.calendar_view).currentItem = requireView().findViewById<MonthPager>(R.id.calendar_view).currentPosition - 1
        }
        requireView().findViewById<ImageView>(R.id.iv_next_month).setOnClickListener {
            requireView().findViewById<MonthPager>(R.id.calendar_view).currentItem = requireView().findViewById<MonthPager>(R.id.calendar_view).currentPosition + 1
        }
    }


    /**
     * Rebuilds the marks from every stored record. Marks are pushed to the calendar only when at
     * least one record exists.
     */
    private fun loadRecords() {
        markedDates.clear()
        val all = LitePal.findAll(RecordModel::class.java)
        if (all.isNotEmpty()) {
            all.forEach {
                markedDates[it.date] = "0"
                recordsByDate[it.date] = it
            }
            calendarAdapter.setMarkData(markedDates)
            calendarAdapter.notifyDataChanged()
        }

        // The list first gets all records, and the call below then narrows it to currentDate's
        // records.
        adapter.setList(all)

        refreshListForDate(
            "${currentDate.year}-${currentDate.month}-${currentDate.day}")
    }


    /**
     * Replaces the list with the records whose date column equals the given string. The header's
     * empty image shows when there are none.
     */
    private fun refreshListForDate(date: String) {
        val templateList = ArrayList<RecordModel>()
        if (recordsByDate.containsKey(date)) {
            templateList.add(recordsByDate[date]!!)
        }
        val find = LitePal.where("date=?", date).find(RecordModel::class.java)

        // The unchecked cast throws ClassCastException if the returned list is not an ArrayList.
        val findList = find as ArrayList<RecordModel>

        adapter.setNewInstance(findList)

        headerView.findViewById<ImageView>(R.id.iv_empty).visibility = if (findList.size > 0) View.GONE else View.VISIBLE

    }

    /**
     * Inflated in initList and added as the list header. It holds the date label, the calendar
     * toggle, the write-log button and the empty image.
     */
    private lateinit var headerView : View

    private lateinit var adapter: RecordAdapter

    /**
     * Must run after initCalendar, because the header date label below reads currentDate.
     */
    private fun initList() {
        adapter = RecordAdapter(ArrayList())

        requireView().findViewById<RecyclerView>(R.id.recycler_record).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_record).layoutManager = LinearLayoutManager(
            context)
        requireView().findViewById<RecyclerView>(R.id.recycler_record).adapter = adapter

        // Inflating against the RecyclerView without attaching gives the header proper layout
        // params. addHeaderView adds it later.
        headerView = LayoutInflater.from(context)
            .inflate(R.layout.header_record, requireView().findViewById<RecyclerView>(R.id.recycler_record), false)

        headerView.findViewById<QMUIAlphaImageButton>(R.id.ib_calendar_switch)
            .setOnClickListener {
                // From week mode the layout scrolls by the pager's full height and switches to
                // month. From month mode it scrolls by one cell height and collapses to the week
                // in rowIndex.
                if (calendarAdapter.calendarType == CalendarAttr.CalendarType.WEEK) {
                    Utils.scrollTo(requireView().findViewById<CoordinatorLayout>(R.id.coordinator_layout),
                        requireView().findViewById<RecyclerView>(R.id.recycler_record),
                        requireView().findViewById<MonthPager>(R.id.calendar_view).viewHeight,
                        200)
                    calendarAdapter.switchToMonth()

                    headerView.findViewById<QMUIAlphaImageButton>(R.id.ib_calendar_switch)
                        .setBackgroundResource(R.mipmap.ic_calendar_shrink)
                } else {
                    Utils.scrollTo(requireView().findViewById<CoordinatorLayout>(R.id.coordinator_layout),
                        requireView().findViewById<RecyclerView>(R.id.recycler_record),
                        requireView().findViewById<MonthPager>(R.id.calendar_view).cellHeight,
                        200)
                    calendarAdapter.switchToWeek(requireView().findViewById<MonthPager>(R.id.calendar_view).rowIndex)

                    headerView.findViewById<QMUIAlphaImageButton>(R.id.ib_calendar_switch)
                        .setBackgroundResource(R.mipmap.ic_calendar_open)

                }
            }

        adapter.addHeaderView(headerView)

        //添加删除控件
        adapter.addChildClickViewIds(R.id.delete)
        // A tap on a row's delete view asks for confirmation before removing that record.
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            // The adapter parameter here shadows the field, so the cast and setList below act on
            // the list adapter that sent the click.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>,
                                        view: View,
                                        position: Int) {

                //修改参数
                selectedModel = adapter.getItem(position) as RecordModel

                //弹出框
                val builder = QMUIDialog.MessageDialogBuilder(context)
                builder.setMessage("确定删除此条记录吗？")
                    .addAction("取消", CancelDialogListener)
                    .addAction("确定", object : QMUIDialogAction.ActionListener {
                        override fun onClick(dialog: QMUIDialog,
                                                    index: Int) {
                            dialog.dismiss()
                            // Deletes by id only when a record was stored in selectedModel.
                            selectedModel?.let { LitePal.delete(RecordModel::class.java, it.id) }
                            // The event is posted after the database delete. Its main-thread
                            // subscriber clears this date's calendar mark and cached record.
                            EventBus.getDefault().post(MessageEvent("recordDelete", selectedModel))

                            //删除列表数据
                            @Suppress("UNCHECKED_CAST")
                            (adapter as BaseQuickAdapter<RecordModel, BaseViewHolder>).setList(
                                selectedModel?.let {
                                    // Reloads the deleted record's date from the database, so the
                                    // list shows the records left on that date. The subscriber,
                                    // run on the main thread, has already refreshed with the same
                                    // query.
                                    LitePal.where("date=?", it.date)
                                        .find(RecordModel::class.java)
                                })
                        }
                    }).show()
            }
        })

        // A row tap does not open the record directly. The ad is shown first, and onFragmentReady
        // finishes the job.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>,
                                        view: View,
                                        position: Int) {
                // The selection is kept so that onFragmentReady can open it after the ad.
                selectedModel = adapter.getItem(position) as RecordModel
                showInterstitialAd()
            }
        })

        val itemsOptionsPickerView = headerView.findViewById<TextView>(R.id.pickerDate)
        itemsOptionsPickerView.text = "${currentDate.year}年${currentDate.month}月${currentDate.day}日"

        headerView.findViewById<QMUIAlphaImageButton>(R.id.ib_write_log)
            .setOnClickListener {
                //打开写日志页面
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    LogActivity::class.java,
                    arrayOf(
                        "year" to currentDate.year,
                        "month" to currentDate.month,
                        "day" to currentDate.day
                    )
                )
            }
    }

    /**
     * Posting to the top bar runs the block on the main thread after the current message. If
     * saveModel is set, it is saved, marked and its date's list refreshed. Otherwise a pending
     * selectedModel is opened in LogActivity. selectedModel is cleared in both cases, so a later
     * call does not reopen the same record.
     */
    override fun onFragmentReady() {
        requireView().findViewById<QMUITopBarLayout>(R.id.topbar).post {
            if (saveModel != null) {
                saveModel?.save()
                markedDates[saveModel!!.date] = "0"
                recordsByDate[saveModel!!.date] = saveModel!!

                calendarAdapter.setMarkData(markedDates)
                calendarAdapter.notifyDataChanged()

                //刷新
                refreshListForDate(saveModel!!.date)
            } else if (selectedModel != null) {
                LogActivity.start(mContext, selectedModel, 1)
            }
            selectedModel = null
        }
    }


    /**
     * Updates only the year and month labels. The header's full date label is set separately where
     * a day is picked.
     */
    @SuppressLint("SetTextI18n")
    private fun setCurrentDate(date: CalendarDate) {
        currentDate = date
        requireView().findViewById<TextView>(R.id.tv_record_year).text = "${currentDate.year}年"
        requireView().findViewById<TextView>(R.id.tv_record_month).text = "${currentDate.month}月"
    }




    /**
     * The cached views belong to the destroyed view, so clearing them makes findChildView look
     * them up again in a new view.
     */
    private fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Runs on the main thread. A post from the main thread, such as the delete dialog's, is
     * delivered before post returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventBusMessage(messageEvent: MessageEvent) {
        if (messageEvent.type == "recordDelete") {
            // The date loses its mark and cached record only when no other record shares it.
            if (LitePal.where("date=?", messageEvent.recordModel.date).find(RecordModel::class.java).isEmpty()) {
                markedDates.remove(messageEvent.recordModel.date)
                recordsByDate.remove(messageEvent.recordModel.date)
            }

            // The marks are pushed even when nothing was removed, so the calendar always redraws
            // after a delete.
            calendarAdapter.setMarkData(markedDates)
            calendarAdapter.notifyDataChanged()

            //刷新
            refreshListForDate(messageEvent.recordModel.date)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Looks up a view once and serves it from viewCache afterwards, creating the map on first use.
     * It returns null when the fragment has no view. A missing id is stored as null, so it is
     * looked up again next time. Because T is erased, a wrong type fails where the caller uses the
     * result, not here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findChildView(@IdRes resId: Int): T? {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(resId)
        if (null == view) {
            val rootView = getView() ?: return null
            view = rootView.findViewById(resId)
            viewCache?.put(resId, view)
        }
        return view as T?
    }
}
