/*
 * Feeds a pinned-header list of bill records. Each TaskModelBean in taskList becomes one section
 * whose header shows its group name, and each element of its getItemName() list becomes a row that
 * is cast to MyBillInfo. addTop replaces all sections and addLast appends more, and neither one
 * refreshes the view. Each row shows the amount, the money type and the title. Its day label comes
 * from comparing the record's creation-time string with today's and yesterday's yyyy-MM-dd text,
 * and the time itself is parsed through getDate to get the hour or month-day text.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.bean.MyBillInfo;
import com.fenvivex.hurong.bean.TaskModelBean;
import com.fenvivex.hurong.myview.PinnedHeaderListView.SectionedBaseAdapter;
import com.fenvivex.hurong.utils.ToolUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

public class TestSectionedAdapter extends SectionedBaseAdapter {

    int sectionNow = 0;
    int positionNow = 0;

	Context context;

	/**
	 * Holds one entry per section. Because it is a LinkedList, each get(section) in the bind
	 * methods walks the list from one end.
	 */
	private List<TaskModelBean> taskList;

	public TestSectionedAdapter(Context context) {
		super();
        this.context=context;
		taskList = new LinkedList<TaskModelBean>();
	}

	/**
	 * Clears the existing sections before copying the new ones, so an empty argument leaves zero
	 * sections. Callers must call notifyDataSetChanged themselves.
	 */
	public void addTop(List<TaskModelBean> taskList) {
		this.taskList.clear();
        this.taskList.addAll(taskList);
	}

	/**
	 * A non-null taskModelBean is removed first, which drops the first element equal to it by
	 * equals, and then the new sections are appended. Passing null skips the removal.
	 */
	public void addLast(List<TaskModelBean> taskList,TaskModelBean taskModelBean){
        if(taskModelBean!=null){
            this.taskList.remove(taskModelBean);
        }
		this.taskList.addAll(taskList);
	}

    /**
     * Stores the section and row, then calls notifyDataSetChanged so every visible header and row
     * is bound again.
     */
    public void reference(int section,int position){
        sectionNow=section;
        positionNow=position;
        notifyDataSetChanged();
    }

	@Override
	public Object getItem(int section, int position) {
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getSectionCount() {
		// An empty taskList gives no headers and no rows.
		return taskList.size();
	}


    /**
     * Cached in the row's tag so that recycled rows skip the findViewById lookups.
     */
    public final class ViewHolderChild {
        public TextView item_money;
        public TextView item_weekday;
        public TextView item_date;
        public TextView item_leixing;
        public TextView item_type;
        public TextView item_type_des;
        View bill_bot_split;
    }

	@Override
	public int getCountForSection(int section) {
		// The row count is the size of this section's getItemName() list, and getItemView casts
		// each of its elements to MyBillInfo.
		return taskList.get(section).getItemName().size();
	}

	@Override
	public View getItemView(int section, int position,
							View convertView, ViewGroup parent) {

        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        ViewHolderChild childHoler;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // A new row is inflated against parent with attachToRoot false, so it gets layout params
        // from the parent without being attached; a recycled row reuses the holder stored in its
        // tag.
        if (convertView == null) {
            childHoler=new ViewHolderChild();
            convertView = mInflater.inflate(R.layout.f_zjls_item, parent, false);
            childHoler.item_money = (TextView) convertView.findViewById(R.id.item_money);
            childHoler.item_weekday = (TextView) convertView.findViewById(R.id.item_weekday);
            childHoler.item_date = (TextView) convertView.findViewById(R.id.item_date);
            childHoler.item_leixing = (TextView) convertView.findViewById(R.id.item_leixing);
            childHoler.item_type = (TextView) convertView.findViewById(R.id.item_type);
            childHoler.item_type_des = (TextView) convertView.findViewById(R.id.item_type_des);
            childHoler.bill_bot_split = convertView.findViewById(R.id.item_type_des);
            convertView.setTag(childHoler);
        }else{
            childHoler= (ViewHolderChild) convertView.getTag();
        }

        /**
         * 金额
         */
        childHoler.item_money.setText(ToolUtils.SetDoubleMoneyType(((MyBillInfo) taskList.get(section).getItemName().get(position)).getInOutAmount()));

        /**
         * 日期
         */
		if(((MyBillInfo) taskList.get(section).getItemName().get(position)).getCreateTime().contains(getnowDate())){
            // This branch runs when the creation-time string contains today's yyyy-MM-dd text. The
            // row then shows the today label plus only the HH:mm part of the parsed time.
            childHoler.item_weekday.setText("今天");
            childHoler.item_date.setText(getHM(getDate(((MyBillInfo) taskList.get(section).getItemName().get(position)).getCreateTime())));
        }else if(((MyBillInfo) taskList.get(section).getItemName().get(position)).getCreateTime().contains(getzuotian())){
            // Checked only when the today test fails; the date text to match comes from
            // getzuotian.
            childHoler.item_weekday.setText("昨天");
            childHoler.item_date.setText(getHM(getDate(((MyBillInfo) taskList.get(section).getItemName().get(position)).getCreateTime())));
        }else{
            // Any older record shows a weekday name and an MM-dd date instead of a clock time.
            childHoler.item_weekday.setText(getWeekOfDate(getDate(((MyBillInfo) taskList.get(section).getItemName().get(position)).getCreateTime())));
            childHoler.item_date.setText(getMonthDay(getDate(((MyBillInfo) taskList.get(section).getItemName().get(position)).getCreateTime())));
        }

        /**
         * 类型
         */
        childHoler.item_type.setText("["+((MyBillInfo) taskList.get(section).getItemName().get(position)).getMoneyType()+"]");

        /**
         * 标题
         */
        if((((MyBillInfo) taskList.get(section).getItemName().get(position)).getTitle()+"").equals("null")){
            // Concatenating with an empty string turns a null title into the text "null", so a
            // null title shows as blank. A real title spelled "null" is blanked too.
            childHoler.item_type_des.setText("");
        }else{
            childHoler.item_type_des.setText(""+((MyBillInfo) taskList.get(section).getItemName().get(position)).getTitle());
        }

		return convertView;
	}



    /**
     * Formats the current device time as yyyy-MM-dd in the default time zone. getItemView matches
     * the result as a substring of the creation time.
     */
    private String getnowDate(){
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateNowStr = sdf.format(d);
        return dateNowStr;
    }

    /**
     * Calendar.add rolls the month and year over as needed, so the first day of a month yields the
     * last day of the previous month.
     */
    private String getzuotian(){
        Date date = new Date();//取时间
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE,-1);//把日期往前移一天
        date=calendar.getTime();   //这个时间就是昨天的日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * Expects text in the form yyyy-MM-dd HH:mm:ss. The resulting Calendar is in the default time
     * zone.
     */
    private Calendar getDate(String datestr){
        SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        Calendar cal = Calendar.getInstance();
        try {
            date = format.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.setTime(date);
        return cal;
    }

    public String getWeekOfDate(Calendar calendar) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an array
        // index. For example, Wednesday is 4, which becomes index 3 and picks 周三.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    public String getMonthDay(Calendar calendar){
        String monthdate = ToolUtils.datechange(calendar.getTime(),"MM-dd");
        return monthdate;
    }

    public String getHM(Calendar calendar){
        String hm = ToolUtils.datechange(calendar.getTime(),"HH:mm");
        return hm;
    }


	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		LinearLayout layout = null;
		// When there is no recycled view, the header is inflated without a parent, so its size is
		// set explicitly below.
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflator.inflate(R.layout.oa_nzl_main_view_task_model_item_header,
					null);
		} else {
			layout = (LinearLayout) convertView;
		}

		final TextView tv=(TextView) layout.findViewById(R.id.textItem);

		if(taskList!=null){
			// A non-empty group name gives a full-width header 50dp tall. An empty name takes the
			// else branch.
			if(!taskList.get(section).getGroupName().equals("")){
				tv.setText(taskList.get(section).getGroupName());
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
				}
			});

			// The size must be set on every bind, because a recycled header may still carry the 0
			// by 1 size left over from a section with no name.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, ToolUtils.dipToPx(context,50));
			layout.setLayoutParams(params);

		}else{
				// 无分组名时把表头压成不可见
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						0, 1);
				layout.setLayoutParams(params);
			}
		}
		return layout;
	}

}
