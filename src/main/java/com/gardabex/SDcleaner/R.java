package com.gardabex.SDcleaner;

/**
 * Define all the constants.
 * 
 */
public final class R {
	public static final class attr {
	}

	/**
	 * Colors
	 */
	public static final class color {
		public static final int background = 0x7f040000;
		public static final int orange = 0x7f040001;
		public static final int line = 0x7f040002;
	}

	/**
	 * Dimensions
	 */
	public static final class dimen {
		public static final int title_height = 0x7f050000;
		public static final int button_width = 0x7f050001;
		public static final int dialog_width = 0x7f050002;
		public static final int dialog_list_height = 0x7f050003;
		public static final int list_width = 0x7f050004;
	}

	/**
	 * Drawables
	 */
	public static final class drawable {
		public static final int bg = 0x7f020000;
		public static final int button_selector = 0x7f020001;
		public static final int gradient_green = 0x7f020002;
		public static final int gradient_orange = 0x7f020003;
		public static final int ic_launcher = 0x7f020004;
		public static final int list_selector = 0x7f020005;
		public static final int liyujiang = 0x7f020006;
	}

	/**
	 * Element ID
	 */
	public static final class id {
		public static final int file_name = 0x7f090000;// 图片名称
		public static final int file_size = 0x7f090001;// 图片尺寸
		public static final int file_path = 0x7f090002;// 图片路径
		
		public static final int list_search = 0x7f090003;
		public static final int gfan_analyse_rootId = 0x7f090004;
		public static final int gfan_feedback_title = 0x7f090005;
		public static final int gfan_feedback_content = 0x7f090006;
		public static final int gfan_feedback_contact = 0x7f090007;
		public static final int gfan_analyse_feedback_cancel = 0x7f090008;
		public static final int gfan_analyse_feedback_submit = 0x7f090009;
		public static final int marquee_main = 0x7f09000a;// 状态栏文字
		public static final int btn_search = 0x7f09000b;// 开始搜索
		public static final int tip_main = 0x7f09000c;// 主界面提示文字
		public static final int list_main = 0x7f09000d;// 列表数据
		public static final int menu_name = 0x7f09000e;// 菜单名称
		public static final int total_file = 0x7f09000f;// 垃圾文件数量
		public static final int total_size = 0x7f090010;// 垃圾占用空间
		public static final int runar = 0x7f090011;
		public static final int saying = 0x7f090012;
	}

	/**
	 * Layouts
	 */
	public static final class layout {
		public static final int file_search_item = 0x7f030000;// 每一图片项
		public static final int file_search_list = 0x7f030001;// 显示列表
		public static final int gfan_send_feedback = 0x7f030002;
		public static final int main = 0x7f030003;// 应用主程序
		public static final int main_item = 0x7f030004;// 每一清理项
		public static final int splash = 0x7f030005;// 启动时遮罩
	}

	/**
	 * Strings
	 */
	public static final class string {
		public static final int TCEmptyFbNotAllowed = 0x7f060000;
		public static final int TCFeedbackTitle = 0x7f060001;
		public static final int TCFeedbackConversationTitle = 0x7f060002;
		public static final int TCFeedbackContactHint = 0x7f060003;
		public static final int TCFeedbackContentHint = 0x7f060004;
		public static final int TCFeedbackSubmmit = 0x7f060005;
		public static final int TCFeedbackCancel = 0x7f060006;
		public static final int TCDeleteThread = 0x7f060007;
		public static final int TCFeedbackAlreadySubmit = 0x7f060008;
		public static final int TCFeedbackCannotEmpty = 0x7f060009;
		public static final int app_name = 0x7f06000a;// 应用名称
		public static final int splash_title = 0x7f06000b;// 应用启动标题
		public static final int splash_image_alt = 0x7f06000c;// 应用启动图标说明
		public static final int splash_copyright = 0x7f06000d;// 程序版权
		public static final int about = 0x7f06000e;// 关于
		public static final int description = 0x7f06000f;// 描述
		public static final int btn_sponsor = 0x7f060011;// 赞助
		public static final int btn_recommend = 0x7f060010;// 推荐
		public static final int btn_feedback = 0x7f060012;// 反馈
		public static final int btn_search = 0x7f060013;// 搜索
		public static final int btn_select = 0x7f060014;// 选择
		public static final int btn_ok = 0x7f060015;// 确定
		public static final int btn_cancel = 0x7f060016;// 取消
		public static final int btn_save = 0x7f060017;// 保存
		public static final int save_name = 0x7f060018;// 存盘名称
		public static final int save_dir = 0x7f060019;// 存盘路径
		public static final int please_input_file_name = 0x7f06001a;// 命名
		public static final int file_icon_alt = 0x7f06001b;// 文件图标说明
		public static final int search_result = 0x7f06001c;// 文件搜索结果
	}

	/**
	 * Styles
	 */
	public static final class style {
		public static final int shadow = 0x7f080000;// 阴影效果
		public static final int marquee = 0x7f080001;// 跑马灯效果
		public static final int title = 0x7f080002;// 标题
		public static final int button = 0x7f080003;// 按钮
		public static final int list = 0x7f080004;// 列表
	}

	/**
	 * Arrays
	 */
	public static final class array {
		public static final int array_menu = 0x7f070000;
		public static final int array_saying = 0x7f070001;
	}
}
