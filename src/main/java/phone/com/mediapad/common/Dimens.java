package phone.com.mediapad.common;

/**
 * 按屏幕宽度换算好的尺寸（像素），MyApp.onCreate 里赋值。
 */
public final class Dimens {
	public static int dimenA, dimenB, dimenC, dimenD, dimenE, dimenF, dimenG, dimenH, dimenI, dimenJ, dimenK, dimenL,
			dimenM, dimenN, dimenO, dimenP, dimenQ, dimenR, dimenS, dimenT, dimenU, dimenV, dimenW, dimenX, dimenY, dimenZ;
	public static int dimenAUpper, dimenBUpper, dimenCUpper, dimenDUpper, dimenEUpper, dimenFUpper, dimenGUpper,
			dimenHUpper, dimenIUpper, dimenJUpper, dimenKUpper, dimenLUpper, dimenMUpper, dimenNUpper, dimenOUpper,
			dimenPUpper, dimenQUpper, dimenRUpper, dimenSUpper, dimenTUpper, dimenUUpper, dimenVUpper, dimenWUpper,
			dimenXUpper, dimenYUpper, dimenZUpper;
	public static int dimenAa, dimenAb, dimenAc, dimenAd, dimenAe, dimenAf, dimenAg, dimenAh, dimenAi, dimenAj, dimenAk,
			dimenAl, dimenAm, dimenAn, dimenAo, dimenAp, dimenAq, dimenAr, dimenAs, dimenAt, dimenAu, dimenAv, dimenAw,
			dimenAx, dimenAy, dimenAz;
	public static int dimenAA, dimenAB, dimenAC, dimenAD, dimenAE, dimenAF, dimenAG, dimenAH, dimenAI, dimenAJ, dimenAK,
			dimenAL, dimenAM, dimenAN, dimenAO, dimenAP, dimenAQ, dimenAR, dimenAS, dimenAT, dimenAU, dimenAV, dimenAW,
			dimenAX, dimenAY, dimenAZ;
	public static int dimenBa, dimenBb, dimenBc, dimenBd, dimenBe, dimenBf;

	// 下拉刷新、列表与分享框读取的尺寸
	public static int headerOffset, titleShadowHeight, tipsTextSize, lastUpdatedTextSize, tipsMarginTop,
			tipsMarginBottom, iconSize, cancelTextSize, chooseTipHeight, itemHeight, textPaddingLeft;

	// 标题栏（TitleBar）
	public static int titleBarHeight, titleTextSize, menuIconWidth, menuIconHeight, backIconWidth, backIconHeight,
			settingIconWidth, settingIconHeight, leftActionPadding, rightActionPadding;
	// 设置项（CommonCell）
	public static int switchWidth, switchHeight, cellContentWidth, cellContentMarginRight;
	// 分享编辑（share.ShareActivity）
	public static int shareTextSize, sharePadding, shareBoxWidth, shareBoxHeight, shareBoxMargin;
	// 提示框（CustomToast）
	public static int toastWidth, toastHeight, toastTextSize, toastTextMargin, toastIconLeftMargin, testingIconWidth,
			testingIconHeight, clearIconWidth, clearIconHeight, downloadedIconWidth, downloadedIconHeight;
	// 其他版本的界面（反馈、消息、注册、分享设置、文章）
	public static int feedbackContainerLeftMargin, feedbackContainerRightMargin, feedbackContainerTopMargin,
			feedbackContentHeight, feedbackContentPadding, feedbackInputTextSize, feedbackInputPadding,
			feedbackSendButtonWidth, feedbackSendButtonHeight, feedbackSendTextSize, feedbackActionTopMargin,
			feedbackDetailWidth, feedbackDetailHeight, feedbackDetailImageWidth, feedbackDetailImageHeight,
			feedbackDetailTextWidth, feedbackDetailTextSize;
	public static int messageTitleBarTopMargin, messageBackLeftMargin, messageBackWidth, messageBackHeight,
			messageDeleteRightMargin, messageDeleteWidth, messageDeleteHeight, messageTitleTextSize,
			messageDividerHeight, messageListTopMargin, messageDetailPadding, messageDetailTextSize;
	public static int bgIconWidth, bgIconHeight, bgIconLeftMargin, containerSideMargin, containerTopMargin,
			loginTextSize, usernameTipBottomMargin, submitButtonHeight, submitButtonTopMargin, editHeight, editPadding;
	public static int shareCellMargin, shareCellBottomPadding, shareCellTitleLeftMargin, shareCellSubTitleTopMargin,
			shareCellSubTitleBottomMargin, shareCellDescLeftMargin, shareCellDescRightMargin;
	public static int toolbarIconSize, toolbarButtonSize, errorTipWidth, errorTipHeight;
}
