/*
 * Builds and configures the app's dialogs from layout resources: each function inflates a layout,
 * fills its views from arguments or fallback string resources, sizes and places the window, and
 * wires clicks to dismiss the dialog and then call the caller's callback. Some functions show the
 * dialog themselves, while the bottom selection, date wheel and address wheel dialogs are returned
 * unshown for the caller to show. The only shared state is progressDialog, which
 * showProgressDialog fills and dismissProgressDialog clears, so at most one progress dialog is
 * tracked at a time. The date wheel dialog keeps year, month and day in mutable holders that its
 * picker listeners and onYearPicked update together so the chosen date cannot pass today.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.file.util.ApkFileNames
import app.widget.ToastUtil
import com.bumptech.glide.Glide
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseApplication
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.widget.wheelpicker.WheelPicker
import com.nn.accelerator.overseas.widget.wheelpicker.model.Province
import com.nn.accelerator.overseas.widget.wheelpicker.widgets.WheelAreaPicker
import com.nn.accelerator.overseas.widget.wheelpicker.widgets.WheelDayPicker
import com.nn.accelerator.overseas.widget.wheelpicker.widgets.WheelMonthPicker
import com.nn.accelerator.overseas.widget.wheelpicker.widgets.WheelYearPicker
import java.util.Calendar
import kotlin.jvm.internal.Ref

object DialogUtil {

    /**
     * Holds the one tracked progress dialog; showProgressDialog writes it and
     * dismissProgressDialog clears it, so callers go through those two functions rather than
     * setting it.
     */
    var progressDialog: Dialog? = null

    /**
     * The reference is cleared whether or not the dialog was showing. Errors from dismissing, such
     * as a detached window, are swallowed.
     */
    fun dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            } catch (e: Throwable) {
            }
            progressDialog = null

        }
    }

    /**
     * 公告弹框
     */
    fun showXiaoMiDialog(context: Context, listener: (() -> Unit)? = null) {
        // Shows a non-cancelable notice whose single confirm button dismisses it and then calls
        // listener, if one was given.
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_xiaomi_announcement, null)
        val dialog = Dialog(context, R.style.CommonDialog)
        dialog.setContentView(dialogView)
        val params = dialog.window?.getAttributes()
        params?.width = context.resources.getDimension(R.dimen.dp_310).toInt()
        // Back press and outside touches cannot close it, so the confirm button is the only way
        // the user can leave.
        dialog.setCancelable(false)
        dialogView.findViewById<Button>(R.id.btn_xiaomi_setting_confirm)
            .setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dialog.dismiss()
                    if (null != listener) {
                        listener.invoke()
                    }
                }
            })
        // show() can throw when the context's window is no longer valid; the exception is printed
        // and the dialog is simply not shown.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 底部弹框
     */
    fun showBottomItemDialog(
        context: Context,
        text1: Int,
        text2: Int,
        text3: Int,
        listener: (Int) -> Unit
    ): Dialog {
        // Resolves the three string resource ids and forwards to the String overload, so the same
        // row mapping and the same unshown return value apply.
        return showBottomItemDialog(
            context,
            context.resources.getString(text1),
            context.resources.getString(text2),
            context.resources.getString(text3),
            listener
        )
    }

    /**
     * 底部弹框
     */
    fun showBottomItemDialog(
        context: Context,
        text1: String,
        text2: String,
        text3: String,
        listener: (Int) -> Unit
    ): Dialog {
        // Builds a full-width, bottom-anchored selection sheet with three rows and a cancel row;
        // the dialog is returned without being shown, so the caller must call show().
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_selection, null)

        val selectFirst = dialogView.findViewById(R.id.tv_select_first) as TextView
        val selectSecond = dialogView.findViewById(R.id.tv_select_second) as TextView
        val selectThird = dialogView.findViewById(R.id.tv_select_third) as TextView
        val cancel = dialogView.findViewById(R.id.tv_cancel) as TextView

        // text1 labels the second row, text2 labels the first row and text3 labels the third; an
        // empty string leaves the layout's own label on that row.
        if (!TextUtils.isEmpty(text1)) selectSecond.text = text1
        if (!TextUtils.isEmpty(text2)) selectFirst.text = text2
        if (!TextUtils.isEmpty(text3)) selectThird.text = text3

        val dialog = Dialog(context, R.style.SelectionDialog)
        dialog.setContentView(dialogView)
        val params = dialog.window?.attributes
        val wm = context.resources.displayMetrics
        params?.width = wm.widthPixels
        params?.gravity = Gravity.BOTTOM
        // Width and gravity are written back to the window so the full-width bottom placement
        // takes effect.
        dialog.window?.attributes = params

        // Row index reported to listener: first row 2, second row 1, third row 0, so text1 maps to
        // 1, text2 to 2 and text3 to 0. Cancel only dismisses and reports nothing.
        selectFirst.setOnClickListener {
            dialog.dismiss()
            listener.invoke(2)
        }

        selectSecond.setOnClickListener {
            dialog.dismiss()
            listener.invoke(1)
        }
        selectThird.setOnClickListener {
            dialog.dismiss()
            listener.invoke(0)
        }

        cancel.setOnClickListener {
            dialog.dismiss()
        }
        return dialog
    }

    fun showDayWheelDialog(
        context: Context,
        birthday: String?,
        listener: (birthday: String) -> Unit
    ): Dialog {
        // Builds a bottom date picker that starts on birthday, or on today when birthday is null
        // or empty, and keeps the chosen date from passing today; the dialog is returned unshown.
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_day_wheel, null)

        val tvLeft = dialogView.findViewById(R.id.tv_left) as TextView
        val tvRight = dialogView.findViewById(R.id.tv_right) as TextView
        val wheelYearPicker = dialogView.findViewById(R.id.wyp_year) as WheelYearPicker
        val wheelMonthPicker = dialogView.findViewById(R.id.wyp_month) as WheelMonthPicker
        val wheelDayPicker = dialogView.findViewById(R.id.wyp_day) as WheelDayPicker
        // Calendar.MONTH is zero-based, hence the + 1 to match the 1 to 12 months used by the
        // wheels and the output string.
        var selYear = Calendar.getInstance().get(Calendar.YEAR)
        var selMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        var selDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        wheelMonthPicker.setCyclic(false)
        wheelDayPicker.setCyclic(false)
        // The year wheel ends at the current year, so future years are not offered.
        wheelYearPicker.setYearEnd(selYear)

        // birthday must be three dash-separated integers, year-month-day; "1990-07-05" gives 1990,
        // 7 and 5 because toInt accepts leading zeros. Fewer parts or non-numeric parts throw
        // here.
        if (!birthday.isNullOrEmpty()) {
            val dateList = birthday.split("-")
            selYear = dateList[0].toInt()
            selMonth = dateList[1].toInt()
            selDay = dateList[2].toInt()
        }

        // Starting values are pushed into the wheels first; the day wheel receives year and month
        // before the selected day, the same order the year and month handlers use later.
        wheelYearPicker.setSelectedYear(selYear)
        wheelMonthPicker.setSelectedMonth(selMonth)
        wheelDayPicker.setYear(selYear)
        wheelDayPicker.setMonth(selMonth)
        wheelDayPicker.setSelectedDay(selDay)

        // Initial caps apply only when the starting year is the current year: months are capped at
        // the current month, and days at today only if the starting month is the current month
        // too. Other years get no cap here.
        if (selYear == Calendar.getInstance().get(Calendar.YEAR)) {
            wheelMonthPicker.setLimitMonth(Calendar.getInstance().get(Calendar.MONTH) + 1)
            if (selMonth == Calendar.getInstance().get(Calendar.MONTH) + 1) {
                wheelDayPicker.setLimitDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
            }
        }

        // Mutable holders shared by the three listeners and the confirm click; they start from
        // what the wheels report after the setup above, not from selYear, selMonth and selDay.
        val selectedYear = Ref.IntRef()
        selectedYear.element = wheelYearPicker.getCurrentYear()

        val selectedMonth = Ref.IntRef()
        selectedMonth.element = wheelMonthPicker.getCurrentMonth()

        val selectedDay = Ref.IntRef()
        selectedDay.element = wheelDayPicker.getCurrentDay()

        // Year changes go through onYearPicked, which updates all three holders together with the
        // month and day caps.
        wheelYearPicker.setOnItemSelectedListener(WheelPicker.OnItemSelectedListener { picker, data, position ->
            onYearPicked(
                selectedYear,
                wheelMonthPicker,
                selectedMonth,
                wheelDayPicker,
                selectedDay,
                picker,
                data,
                position
            )
        })

        // If the current year and current month are both selected, days are capped at today and
        // the day is re-read, because the cap can move the selection. Otherwise the day wheel is
        // given the new month and the day is re-read as well.
        wheelMonthPicker.setOnItemSelectedListener(WheelPicker.OnItemSelectedListener { _, item, _ ->
            selectedMonth.element = item.toString().toInt()
            if (selectedYear.element == Calendar.getInstance().get(Calendar.YEAR) &&
                selectedMonth.element == Calendar.getInstance().get(Calendar.MONTH) + 1
            ) {
                wheelDayPicker.setLimitDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                selectedDay.element = wheelDayPicker.getCurrentDay()
            } else {
                wheelDayPicker.setMonth(selectedMonth.element)
                selectedDay.element = wheelDayPicker.getCurrentDay()
            }
        })

        // Day changes only store the picked day; caps are set by the year and month handlers.
        wheelDayPicker.setOnItemSelectedListener(WheelPicker.OnItemSelectedListener { _, item, _ ->
            selectedDay.element = item.toString().toInt()
        })

        val dialog = Dialog(context, R.style.HeadPortraitDialog)
        dialog.setContentView(dialogView)
        val params = dialog.window?.attributes
        val wm = context.resources.displayMetrics
        params?.width = wm.widthPixels
        params?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = params

        // The left button cancels without calling listener.
        tvLeft.setOnClickListener {
            dialog.dismiss()
        }

        // Confirm dismisses and reports the date as year-MM-DD: month and day below 10 get a
        // leading zero, so year 1990, month 7, day 5 becomes "1990-07-05"; the year is not padded.
        tvRight.setOnClickListener {
            dialog.dismiss()
            listener.invoke(
                "${selectedYear.element}-${if (selectedMonth.element < 10) "0${selectedMonth.element}" else selectedMonth.element}-${if (selectedDay.element < 10) "0${selectedDay.element}" else selectedDay.element}"
            )
        }

        return dialog
    }

    /**
     * Reacts to a new year on the date wheel, reading the year from data via toString().toInt().
     * For the current year the month wheel is capped at the current month, month and day are
     * re-read because the cap can move them, and if the month is then the current month the days
     * are capped at today. Example: with current month 5 and day 20, picking the current year caps
     * months at 5, and if month 5 is selected the days are capped at 20.
     */
    private fun onYearPicked(
        selectedYear: Ref.IntRef,
        wheelMonthPicker: WheelMonthPicker,
        selectedMonth: Ref.IntRef,
        wheelDayPicker: WheelDayPicker,
        selectedDay: Ref.IntRef,
        picker: WheelPicker,
        data: Any,
        position: Int
    ) {
        selectedYear.element = data.toString().toInt()
        if (selectedYear.element == Calendar.getInstance().get(Calendar.YEAR)) {
            wheelMonthPicker.setLimitMonth(Calendar.getInstance().get(Calendar.MONTH) + 1)
            selectedMonth.element = wheelMonthPicker.getCurrentMonth()
            wheelDayPicker.setYear(selectedYear.element)
            selectedDay.element = wheelDayPicker.getCurrentDay()
            if (selectedMonth.element == Calendar.getInstance().get(Calendar.MONTH) + 1) {
                wheelDayPicker.setLimitDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                selectedDay.element = wheelDayPicker.getCurrentDay()
            }
        } else {
            // For other years the month cap is lifted to 12, the month holder keeps its value, and
            // only the day is re-read after the day wheel gets the new year.
            wheelMonthPicker.setLimitMonth(12)
            wheelDayPicker.setYear(selectedYear.element)
            selectedDay.element = wheelDayPicker.getCurrentDay()
        }
    }

    /**
     * 提示弹框
     */
    fun showDialog(context: Context, title: String?, msg: String): Dialog {
        // Title-and-message dialog with the default confirm label, cancelable, and no callback.
        return showDialog(context, title, msg, false, null, true, null)
    }

    /**
     * 提示弹框
     */
    fun showDialog(context: Context, title: String?, msg: String, btnTxt: String?): Dialog {
        // Same as above but with a custom button label, falling back to the default label when
        // btnTxt is null or empty.
        return showDialog(context, title, msg, false, btnTxt, true, null)
    }

    /**
     * 提示弹框
     */
    fun showDialog(
        context: Context, title: String?,
        msg: String, isCancelable: Boolean, listener: (() -> Unit)?
    ): Dialog {
        // Lets the caller choose cancelability and a callback that runs after the button dismisses
        // the dialog; the message keeps its default alignment.
        return showDialog(context, title, msg, false, null, isCancelable, listener)
    }

    fun showDialog(
        context: Context, title: String?, msg: String, msgAlignLeft: Boolean = false,
        btnTxt: String?, isCancelable: Boolean, listener: (() -> Unit)?
    ): Dialog {
        // Builds and shows a single-button tip dialog four fifths of the screen wide; the same
        // dialog is returned whether or not it was shown.
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_tip, null)
        val tvTitle = dialogView.findViewById(R.id.tv_title) as TextView
        val tvContent = dialogView.findViewById(R.id.tv_content) as TextView
        val btnAction = dialogView.findViewById(R.id.btn_action) as TextView
        // The title view is hidden for a null or empty title, so no blank header row is left.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
            tvTitle.visible()
        } else {
            tvTitle.gone()
        }
        // An empty msg keeps whatever text the layout provides.
        if (!TextUtils.isEmpty(msg)) {
            tvContent.text = msg
        }
        if (msgAlignLeft) {
            tvContent.gravity = Gravity.START
        }
        if (!TextUtils.isEmpty(btnTxt)) {
            btnAction.text = btnTxt
        } else {
            // The fallback label is read through BaseApplication.context rather than the passed
            // context.
            btnAction.text = BaseApplication.context.getString(com.chinaums.pppay.R.string.confirm)
        }
        val dialog = Dialog(context, R.style.Dialog)
        dialog.setContentView(dialogView)
        dialog.setCancelable(isCancelable)
        // Integer math: a 1080 px wide screen gives 1080 * 4 / 5 = 864 px.
        dialog.window?.attributes?.width = context.resources.displayMetrics.widthPixels * 4 / 5
        val params = dialog.window?.attributes
        params?.gravity = Gravity.CENTER
        dialog.window?.setWindowAnimations(0)
        // The button dismisses first, then calls listener; closing by back press or outside touch,
        // when cancelable, does not call it.
        btnAction.setOnClickListener {
            dialog.dismiss()
            if (null != listener) listener()
        }
        try {
            // When the context resolves to a finishing activity the dialog is returned unshown,
            // because showing a window over a finishing activity can fail; any other exception
            // from show() is printed and swallowed.
            val activity = DeviceUtils.getActivity(context)
            if (activity != null && activity.isFinishing) {
                return dialog
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dialog
    }

    /**
     * 提示弹框
     */
    fun showDialogTip(
        context: Context, title: String?, msg: String, isCancelable: Boolean,
        dismissListener: (() -> Unit)?
    ): Dialog {
        // Buttonless tip dialog: no click listeners are wired, so it closes by cancel when
        // isCancelable allows it or when the caller dismisses the returned dialog, and
        // dismissListener runs on every dismissal whatever caused it.
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_tip_nobutton, null)
        val dialog = Dialog(context, R.style.Dialog)
        val tvTitle = dialogView.findViewById(R.id.tv_title) as TextView
        val tvContent = dialogView.findViewById(R.id.tv_content) as TextView
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
            tvTitle.visible()
        } else {
            tvTitle.gone()
        }
        if (!TextUtils.isEmpty(msg)) {
            tvContent.text = msg
        }
        dialog.setContentView(dialogView)
        dialog.setCancelable(isCancelable)
        dialog.window?.attributes?.width = context.resources.displayMetrics.widthPixels * 4 / 5
        val params = dialog.window?.attributes
        params?.gravity = Gravity.CENTER
        dialog.window?.setWindowAnimations(0)
        dialog.setOnDismissListener {
            if (null != dismissListener) dismissListener()
        }
        try {
            // Same finishing-activity check as showDialog; the dialog is returned unshown in that
            // case.
            val activity = DeviceUtils.getActivity(context)
            if (activity != null && activity.isFinishing) {
                return dialog
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dialog
    }

    /**
     * Shows a download prompt for game with icon, name, intro, an optional version and link, and a
     * notice built from the link's host. Download dismisses and then forwards the click to
     * download, the notice text forwards clicks to feedback without dismissing, and the close icon
     * only dismisses.
     */
    fun showDownloadTipDialog(
        context: Context,
        game: GameBean,
        feedback: View.OnClickListener,
        download: View.OnClickListener
    ) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_download_tip, null)

        val ivClose: ImageView = dialogView.findViewById(R.id.iv_close)

        val ivIcon: ImageView = dialogView.findViewById(R.id.iv_icon)
        val tvName: TextView = dialogView.findViewById(R.id.tv_name)
        val tvDesc: TextView = dialogView.findViewById(R.id.tv_desc)
        val tvVersion: TextView = dialogView.findViewById(R.id.tv_version)
        val layoutLink: CardView = dialogView.findViewById(R.id.cv_link)
        val tvLink: TextView = dialogView.findViewById(R.id.tv_link)
        val tvContent: TextView = dialogView.findViewById(R.id.tv_content)
        val tvDownload: TextView = dialogView.findViewById(R.id.tv_download)


        // Glide ties the image load to dialogView and shows the launcher icon if loading fails.
        Glide.with(dialogView).load(game.gameThumb)
            .error(R.mipmap.ic_launcher)
            .into(ivIcon)
        tvName.text = game.name
        tvDesc.text = game.intro

        // The version line is hidden when gameVersion is null or empty.
        if (!game.gameVersion.isNullOrEmpty()) {
            tvVersion.text =
                context.getString(R.string.common_download_version, game.gameVersion ?: "--")
        } else {
            tvVersion.gone()
        }

        var host: String? = null
        // The link box shows only when downloadUrl is non-empty and isShowLink equals 1; only then
        // is host taken from the URL, so host stays null otherwise, and also when parsing throws.
        if (!TextUtils.isEmpty(game.downloadUrl) && game.isShowLink == 1) {
            tvLink.text = game.downloadUrl
            layoutLink.visibility = View.VISIBLE
            try {
                host = Uri.parse(game.downloadUrl).host
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            layoutLink.visibility = View.GONE
        }
        // With no host the first notice template gets an empty argument; with a host, the second
        // template formatted with the host is nested as the argument of the first.
        val content2 = if (TextUtils.isEmpty(host)) {
            context.getString(R.string.common_download_content1, "")
        } else {
            val content2 = context.getString(R.string.common_download_content2, host)
            context.getString(R.string.common_download_content1, content2)
        }
        // The composed text is parsed as HTML, so markup inside the string resources renders as
        // styled text.
        tvContent.text = Html.fromHtml(content2)
        tvContent.setOnClickListener(feedback)


        // Centered, with window animation style set to 0, like the tip dialogs.
        val dialog = Dialog(context, R.style.CommonDialog)
        dialog.setContentView(dialogView)
        val params = dialog.window?.attributes
        params?.width = context.resources.displayMetrics.widthPixels * 4 / 5
        dialog.window?.attributes?.gravity = Gravity.CENTER
        dialog.window?.setWindowAnimations(0)


        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        tvDownload.setOnClickListener {
            dialog.dismiss()
            download.onClick(it)
        }

        // Errors from show() are printed and the dialog stays unshown; nothing is returned, so the
        // caller has no handle to dismiss it later.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Non-cancelable timeout notice with one retry button; the dialog is shown before the click
     * listener is attached, and the button calls listener before dismissing.
     */
    fun showPaymentTimeoutDialog1(context: Context, listener: (() -> Unit)? = null) {
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_pay_timeout_1, null)
        val tvRetry = dialogView.findViewById(R.id.tv_retry) as TextView
        val dialog = Dialog(context, R.style.CommonDialog)
        dialog.setContentView(dialogView)
        dialog.setCancelable(false)
        dialog.window?.attributes?.gravity = Gravity.CENTER
        dialog.window?.attributes?.width = context.resources.displayMetrics.widthPixels * 4 / 5
        dialog.show()

        tvRetry.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.invoke()
                dialog.dismiss()
            }
        })
    }

    /**
     * Two-button timeout notice: the retry button calls listener and the contact button calls
     * retryListener, each before dismissing; neither the back key nor outside taps close it.
     */
    fun showPaymentTimeoutDialog2(
        context: Context,
        listener: (() -> Unit)? = null,
        retryListener: (() -> Unit)? = null
    ) {
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_pay_timeout_2, null)
        val tvRetry = dialogView.findViewById(R.id.tv_retry) as TextView
        val tvContact = dialogView.findViewById(R.id.tv_contact_service) as TextView
        val dialog = Dialog(context, R.style.CommonDialog)
        dialog.setContentView(dialogView)
        dialog.setCancelable(false)
        dialog.window?.attributes?.gravity = Gravity.CENTER
        dialog.window?.attributes?.width = context.resources.displayMetrics.widthPixels * 4 / 5
        dialog.show()

        tvRetry.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.invoke()
                dialog.dismiss()
            }
        })
        tvContact.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                retryListener?.invoke()
                dialog.dismiss()
            }
        })
    }

    /**
     * Shows orderNo; the copy button copies it with ApkFileNames.copyText and shows a toast while
     * leaving the dialog open, and only the contact button calls listener and dismisses.
     */
    fun showPaymentTimeoutDialog3(context: Context, orderNo: String, listener: (() -> Unit)? = null) {
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_pay_timeout_3, null)
        val tvCopy = dialogView.findViewById(R.id.tv_copy) as TextView
        val tvOrderNo = dialogView.findViewById(R.id.tv_order_no) as TextView
        val tvContact = dialogView.findViewById(R.id.tv_contact_service) as TextView
        tvOrderNo.text = orderNo
        val dialog = Dialog(context, R.style.CommonDialog)
        dialog.setContentView(dialogView)
        dialog.setCancelable(false)
        dialog.window?.attributes?.gravity = Gravity.CENTER
        dialog.window?.attributes?.width = context.resources.displayMetrics.widthPixels * 4 / 5
        dialog.show()

        tvCopy.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ApkFileNames.copyText(context, orderNo)
                ToastUtil.show(context.getString(R.string.copied))
            }
        })
        tvContact.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.invoke()
                dialog.dismiss()
            }
        })
    }

    /**
     * 进度条弹框
     */
    @Synchronized
    fun showProgressDialog(context: Context, isCancelable: Boolean): Dialog {
        // Synchronized on this object, so concurrent calls run one at a time; a tracked dialog
        // that is still showing is returned as is, ignoring the new context and isCancelable.
        var dialog = progressDialog
        if (dialog != null && dialog.isShowing) {
            return dialog
        }
        // A tracked dialog that is no longer showing is dropped before a new one is built.
        dismissProgressDialog()
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_progress, null)
        dialog = Dialog(context, R.style.Dialog)
        dialog.setContentView(dialogView)
        dialog.setCancelable(isCancelable)
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The new dialog is tracked even if show() threw, so the next call sees it is not showing
        // and replaces it, and dismissProgressDialog still clears it.
        progressDialog = dialog
        return dialog
    }

    fun showSureDlg(
        context: Context, title: String?, msg: String, info: String? = null,
        msgAlignLeft: Boolean = false, negativeTxt: String?,
        positiveTxt: String?, isCancelable: Boolean, listener: ((Boolean) -> Unit)?
    ): Dialog {
        // Full confirm dialog, shown at once and returned. Negative calls listener with false and
        // positive with true, each after dismissing; back press or outside touch, when cancelable,
        // calls nothing.
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_confirm, null)
        val tvTitle = dialogView.findViewById(R.id.tv_title) as TextView
        val tvContent = dialogView.findViewById(R.id.tv_content) as TextView
        val tvInfo = dialogView.findViewById(R.id.tv_info) as TextView
        val negativeBtn = dialogView.findViewById(R.id.negative_btn) as TextView
        val positiveBtn = dialogView.findViewById(R.id.positive_btn) as TextView
        // The title view is made visible only for a non-empty title; otherwise it keeps the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
            tvTitle.visible()
        }
        if (!TextUtils.isEmpty(msg)) {
            tvContent.text = msg
        }
        // The extra info line is shown only for non-empty info and hidden otherwise.
        if (!TextUtils.isEmpty(info)) {
            tvInfo.visible()
            tvInfo.text = info
        } else {
            tvInfo.gone()
        }
        if (msgAlignLeft) {
            tvContent.gravity = Gravity.START
        }
        // Null or empty button texts fall back to the default cancel and confirm strings.
        if (!TextUtils.isEmpty(negativeTxt)) {
            negativeBtn.text = negativeTxt
        } else {
            negativeBtn.text =
                BaseApplication.context.getString(com.chinaums.pppay.R.string.cancel)
        }
        if (!TextUtils.isEmpty(positiveTxt)) {
            positiveBtn.text = positiveTxt
        } else {
            positiveBtn.text =
                BaseApplication.context.getString(com.chinaums.pppay.R.string.confirm)
        }
        val alertDialog = Dialog(context, R.style.Dialog)
        alertDialog.setContentView(dialogView)
        alertDialog.setCancelable(isCancelable)
        // Four fifths of the screen width, centered.
        alertDialog.window?.attributes?.width = context.resources.displayMetrics.widthPixels * 4 / 5
        alertDialog.window?.attributes?.gravity = Gravity.CENTER
        negativeBtn.setOnClickListener {
            alertDialog.dismiss()
            if (null != listener) listener.invoke(false)
        }
        positiveBtn.setOnClickListener {
            alertDialog.dismiss()
            if (null != listener) listener.invoke(true)
        }
        alertDialog.show()
        return alertDialog
    }

    fun showSureDlg(
        context: Context, title: String?, msg: String,
        msgAlignLeft: Boolean = false, negativeTxt: String?,
        positiveTxt: String?, isCancelable: Boolean, listener: ((Boolean) -> Unit)?
    ): Dialog {
        // Forwards with info set to null, so the info line is hidden.
        return showSureDlg(
            context,
            title,
            msg,
            null,
            msgAlignLeft,
            negativeTxt,
            positiveTxt,
            isCancelable,
            listener
        )
    }

    /**
     * 确定框
     */
    fun showSureDlg(
        context: Context, title: String?, msg: String, info: String? = null,
        positiveTxt: String?, isCancelable: Boolean, listener: ((Boolean) -> Unit)? = null
    ) {
        // Forwards with the given info, left alignment off and null negative text, so the negative
        // button shows the default cancel label; the returned dialog is not passed on.
        showSureDlg(
            context,
            title,
            msg,
            info,
            false,
            null,
            positiveTxt,
            isCancelable,
            listener
        )
    }

    fun showSingleButtonDialog(
        context: Context,
        title: String?,
        msg: String,
        positiveTxt: String?,
        isCancelable: Boolean,
        listener: ((Boolean) -> Unit)? = null
    ) {
        // Same forwarding as the previous overload with info also null; it still uses the
        // two-button confirm layout, with the negative button reporting false.
        showSureDlg(
            context,
            title,
            msg,
            null,
            false,
            null,
            positiveTxt,
            isCancelable,
            listener
        )
    }


    fun showTimeSendDialog(context: Context, confirmCallback: (() -> Unit)? = null): Dialog {
        // Shows a reward dialog that outside touches cannot close; close and the claim button both
        // only dismiss, and confirmCallback runs from the dismiss listener, so every way of
        // closing, back press included, reaches it.
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_time_send, null)
        val ivClose = dialogView.findViewById(R.id.iv_close) as ImageView
        val tvTimeValue = dialogView.findViewById(R.id.tv_time_value) as TextView
        val tvHappyGet = dialogView.findViewById(R.id.tv_happy_get) as TextView
        // The time value is drawn with the typeface from FontHelper.TypefaceProvider.
        tvTimeValue.setTypeface(FontHelper.TypefaceProvider.getTypeface())
        val alertDialog = Dialog(context, R.style.CommonDialog)
        alertDialog.setContentView(dialogView)
        alertDialog.setCanceledOnTouchOutside(false)
        val params = alertDialog.window?.attributes
        params?.width = WindowManager.LayoutParams.WRAP_CONTENT
        ivClose.setOnClickListener {
            alertDialog.dismiss()
        }
        tvHappyGet.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
        alertDialog.setOnDismissListener {
            alertDialog.dismiss()
            if (null != confirmCallback) confirmCallback.invoke()
        }
        return alertDialog
    }

    //两个按钮
    fun showWhiteDoubleButtonDialog(
        context: Context, title: String, content: String, leftText: String?,
        rightText: String?, isCancelable: Boolean, leftListener: (() -> Unit)? = null,
        rightListener: (() -> Unit)? = null
    ): Dialog {
        // Two-button dialog shown at once and returned: left dismisses and calls leftListener,
        // right dismisses and calls rightListener, and empty texts fall back to the default cancel
        // and confirm labels.
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.white_dialog_double_button, null)
        val tvTitle = dialogView.findViewById(R.id.tv_title) as TextView
        val tvContent = dialogView.findViewById(R.id.tv_content) as TextView
        val tvCancel = dialogView.findViewById(R.id.tv_cancel) as TextView
        val tvStop = dialogView.findViewById(R.id.tv_stop) as TextView
        // title and content replace the layout text only when non-empty; the title view is never
        // hidden here.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.text = content
        }

        if (!TextUtils.isEmpty(leftText)) {
            tvCancel.text = leftText
        } else {
            tvCancel.text =
                BaseApplication.context.getString(com.chinaums.pppay.R.string.cancel)
        }

        if (!TextUtils.isEmpty(rightText)) {
            tvStop.text = rightText
        } else {
            tvStop.text =
                BaseApplication.context.getString(com.chinaums.pppay.R.string.confirm)
        }

        val alertDialog = Dialog(context, R.style.CommonDialog)
        alertDialog.setContentView(dialogView)
        alertDialog.setCancelable(isCancelable)
        // Wider than the tip dialogs: a 1080 px screen gives 1080 * 5 / 6 = 900 px.
        alertDialog.window?.attributes?.width = context.resources.displayMetrics.widthPixels * 5 / 6
        alertDialog.window?.attributes?.gravity = Gravity.CENTER
        tvCancel.setOnClickListener {
            alertDialog.dismiss()
            if (null != leftListener) leftListener.invoke()
        }
        tvStop.setOnClickListener {
            alertDialog.dismiss()
            if (null != rightListener) rightListener.invoke()
        }
        alertDialog.show()
        return alertDialog
    }

    fun showAddressWheelDialog(
        context: Context, provinceName: String,
        listener: (Province?, Province.City?) -> Unit
    ): Dialog {
        // Full-width bottom area picker, returned unshown. It opens on provinceName with a fixed
        // default city, and confirm reports the picker's province1 and city1, either of which may
        // be null.
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_addr_wheel, null)
        val tvLeft = dialogView.findViewById(R.id.tv_left) as TextView
        val tvRight = dialogView.findViewById(R.id.tv_right) as TextView
        val wheelAreaPicker = dialogView.findViewById(R.id.wap) as WheelAreaPicker
        val dialog = Dialog(context, R.style.SelectionDialog)
        dialog.setContentView(dialogView)
        val params = dialog.window?.attributes
        val wm = context.resources.displayMetrics
        val provinnceWidth = wm.widthPixels
        // The default city is a fixed literal, not derived from provinceName.
        wheelAreaPicker.setDefaultArea(provinceName, "青岛市")
        params?.width = provinnceWidth
        params?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = params
        tvLeft.setOnClickListener {
            dialog.dismiss()
        }
        tvRight.setOnClickListener {
            dialog.dismiss()
            listener.invoke(wheelAreaPicker.province1, wheelAreaPicker.city1)
        }
        return dialog
    }

}
