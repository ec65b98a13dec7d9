/*
 * Holds a text payload in memory as plain data: an int status, a message string and one
 * DataEntity, which in turn holds a UITxtEntity of on-screen strings and a MsgTxtEntity of message
 * strings. A caller builds the tree top-down with setters, or lets a property-based tool do so
 * through the implicit no-arg constructors, then reads leaves through chains like
 * getData().getUITxt().getFunction1(). No method computes, validates, copies or converts anything;
 * each accessor moves one reference or int in or out. Nothing is shared between instances, and the
 * nested classes are static, so each level can be created and filled on its own.
 */
package com.ralrarex.homeservice.bean;

/**
 * Top-level holder with no constructor, equals, hashCode or toString of its own, so two instances
 * with equal contents still compare unequal under equals and print as an identity string.
 */
public class UIMessageText{

	/**
	 * A new instance starts at 0 because int fields default to zero, so a reader cannot tell an
	 * unset status from one explicitly set to 0.
	 */
	private int status;
	/**
	 * Starts as null until setMsg is called; nothing here substitutes an empty string.
	 */
	private String msg;

	/**
	 * Starts as null, so a chained read such as getData().getUITxt() throws NullPointerException
	 * unless setData ran first with a non-null value.
	 */
	private DataEntity data;

	public int getStatus() {
		return status;
	}

	/**
	 * Takes any int, negatives and zero included; no range or code set is enforced here.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Stores the given reference as is, null included; strings are immutable, so later changes to
	 * the caller's variable cannot reach this field.
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Returns the held instance itself, not a copy, so setters called on the result change what
	 * this holder exposes to every other reader.
	 */
	public DataEntity getData() {
		return data;
	}

	/**
	 * Replaces the reference wholesale; the previously held DataEntity is left untouched and
	 * passing null clears the payload.
	 */
	public void setData(DataEntity data) {
		this.data = data;
	}

	/**
	 * Declared static so it can be created without an enclosing UIMessageText, which also lets
	 * reflective tools build it through its implicit no-arg constructor.
	 */
	public static class DataEntity {

		/**
		 * Starts with two capitals, so under the java.beans naming rule the getUITxt and setUITxt
		 * pair maps to a property named UITxt unchanged, unlike msgTxt whose property name matches
		 * its field directly.
		 */
		private UITxtEntity UITxt;
		/**
		 * Null until setMsgTxt runs; it is independent of UITxt, so either branch may be present
		 * without the other.
		 */
		private MsgTxtEntity msgTxt;
		
		/**
		 * The msgTxt accessors come before the UITxt ones, the reverse of the field order; this
		 * ordering has no effect on behaviour.
		 */
		public MsgTxtEntity getMsgTxt() {
			return msgTxt;
		}

		public void setMsgTxt(MsgTxtEntity msgTxt) {
			this.msgTxt = msgTxt;
		}

		public UITxtEntity getUITxt() {
			return UITxt;
		}

		/**
		 * The parameter has exactly the field's name, so the this qualifier is what makes this a
		 * store; without it the line would assign the parameter to itself and leave the field
		 * null.
		 */
		public void setUITxt(UITxtEntity UITxt) {
			this.UITxt = UITxt;
		}

		/**
		 * Flat bag of 127 String fields with get and set pairs and no other logic; every field is
		 * null until set and none depends on another.
		 */
		public static class UITxtEntity {
			/**
			 * function1 through function4 each sit beside a field with the Img suffix; the two
			 * members of a pair are stored separately and nothing keeps them consistent.
			 */
			private String function1;
			private String function1Img;
			private String function2;
			private String function2Img;
			private String function3;
			private String function3Img;
			private String function4;
			private String function4Img;
			/**
			 * Fields from here on begin with a capital letter, so under the java.beans rule the
			 * getter getDaJiaDian maps to property daJiaDian while the field itself is DaJiaDian;
			 * field-based and property-based mapping therefore see different names.
			 */
			private String DaJiaDian;
			private String XiaoJiaDian;
			private String NoServer;
			private String OriginalPrice;
			private String ApplianceType;
			private String CartViewDelAll;
			private String CartView;
			private String CartView_Recycle;
			/**
			 * Unrelated to the field of the same name in MsgTxtEntity; setting one leaves the
			 * other null.
			 */
			private String CartViewEmpty;
			private String ChoseServer;
			private String SureClick;
			private String OrderSure;
			private String RepairPayLater;
			private String OrderDetail_cart;
			private String OrderDetail;
			private String MyOrder;
			private String WaitOrder;
			private String FinishOrder;
			private String CancelOrder;
			private String ChoseAddr;
			private String ChoseTime;
			private String Coupons;
			private String CouponsUse;
			/**
			 * The three JiHuo fields share a prefix only by name; each is read and written on its
			 * own.
			 */
			private String JiHuoMSG;
			private String JiHuoBtn;
			private String JiHuoBtnSure;
			private String CouponsImg;
			private String Coupons_youxiaoqi;
			private String Coupons_leixing;
			/**
			 * The My group covers the fields up to My_TuiChu; each is stored on its own with no
			 * grouping object.
			 */
			private String My;
			private String My_Order;
			private String My_SeeAllOrder;
			private String My_Wallet;
			private String My_WalletMoney;
			private String My_Score;
			private String My_Gaosu;
			private String My_HaoPin;
			private String My_FanKui;
			private String My_GuanYu;
			private String My_TuiChu;
			private String OrderList;
			/**
			 * Order_Type1 to Order_Type6 follow the same text-plus-Img pattern as function1 to
			 * function4 and likewise carry no link between the two halves of a pair.
			 */
			private String Order_Type1;
			private String Order_Type1Img;
			private String Order_Type2;
			private String Order_Type2Img;
			private String Order_Type3;
			private String Order_Type3Img;
			private String Order_Type4;
			private String Order_Type4Img;
			private String Order_Type5;
			private String Order_Type5Img;
			private String Order_Type6;
			private String Order_Type6Img;
			private String Order_OrderType;
			private String Order_OrderTime;
			private String Order_PayType;
			/**
			 * Order_Pay0 and Order_Pay1 are two separate strings; nothing in this class picks
			 * between them, so any selection by a numeric value happens in the caller.
			 */
			private String Order_Pay0;
			private String Order_Pay1;
			private String Detail;
			private String Detail_OrderNum;
			private String Detail_Client;
			private String Detail_Phone;
			private String Detail_OrderAddr;
			private String Detail_Time;
			private String Detail_Type1;
			private String Detail_PayTxt;
			private String Detail_PayType;
			private String Detail_PayTime;
			/**
			 * Detail_Btn1 to Detail_Btn5 are five independent strings with no array or index
			 * behind them, so adding a sixth means adding a field and its accessors.
			 */
			private String Detail_Btn1;
			private String Detail_Btn2;
			private String Detail_Btn3;
			private String Detail_Btn4;
			private String Detail_Btn5;
			private String Wallet;
			/**
			 * Held as a String like every other field here, so even values whose names read as
			 * amounts are neither parsed nor range-checked in this class.
			 */
			private String WalletMoney;
			private String WalletMoneyImg;
			private String Wallet_Cell1;
			private String Wallet_Cell2;
			private String Wallet_Recharge;
			private String Wallet_RechargeMsg;
			private String Wallet_RechargeClick;
			private String WriteMessage;
			private String WriteMessage_Msg;
			private String WriteMessage_Phone;
			private String WriteMessage_PhoneMsg;
			private String WriteMessage_SureBtn;
			private String About;
			private String About_Cell1;
			private String About_Cell2;
			private String About_Cell3;
			private String About_Call;
			private String About_Msg;
			/**
			 * The Adress fields and the AdressEdit fields below run in parallel but are distinct,
			 * so filling one group leaves the other null.
			 */
			private String Adress;
			private String Adress_new;
			private String Adress_name;
			private String Adress_phone;
			private String Adress_YanZheng;
			private String Adress_XiangXi;
			private String Adress_Lou;
			private String Adress_Save;
			/**
			 * AdressEdit and Adress_Edit below are two separate fields with separate accessors;
			 * they differ only in the underscore and never share a value.
			 */
			private String AdressEdit;
			private String AdressEdit_name;
			private String AdressEdit_phone;
			private String AdressEdit_YanZheng;
			private String AdressEdit_XiangXi;
			private String AdressEdit_Lou;
			private String Adress_Edit;
			private String Me;
			private String Me_Img;
			private String Me_name;
			private String Me_sex;
			private String Me_Addr;
			/**
			 * The four Order_DD fields are stored like the rest, one string each, with no relation
			 * enforced among them.
			 */
			private String Order_DDZF;
			private String Order_DDPJ;
			private String Order_DDFX;
			private String Order_DDFWH;
			private String CouponsTableVC_MSG;
			private String Adress_lcMSG;
			/**
			 * The last field of the group; its accessors sit at the end of the class, directly
			 * after those of Adress_lcMSG.
			 */
			private String Visit_Fee;
			/**
			 * Returns null when setFunction1 has never been called; no default text is supplied
			 * here.
			 */
			public String getFunction1() {
				return function1;
			}

			public void setFunction1(String function1) {
				this.function1 = function1;
			}

			public String getFunction1Img() {
				return function1Img;
			}

			public void setFunction1Img(String function1Img) {
				this.function1Img = function1Img;
			}

			public String getFunction2() {
				return function2;
			}

			public void setFunction2(String function2) {
				this.function2 = function2;
			}

			public String getFunction2Img() {
				return function2Img;
			}

			public void setFunction2Img(String function2Img) {
				this.function2Img = function2Img;
			}

			public String getFunction3() {
				return function3;
			}

			public void setFunction3(String function3) {
				this.function3 = function3;
			}

			public String getFunction3Img() {
				return function3Img;
			}

			public void setFunction3Img(String function3Img) {
				this.function3Img = function3Img;
			}

			public String getFunction4() {
				return function4;
			}

			public void setFunction4(String function4) {
				this.function4 = function4;
			}

			public String getFunction4Img() {
				return function4Img;
			}

			public void setFunction4Img(String function4Img) {
				this.function4Img = function4Img;
			}

			public String getDaJiaDian() {
				return DaJiaDian;
			}

			/**
			 * Like every UITxtEntity setter, the parameter shares the field's exact name, so the
			 * this qualifier is required for the store to happen.
			 */
			public void setDaJiaDian(String DaJiaDian) {
				this.DaJiaDian = DaJiaDian;
			}

			public String getXiaoJiaDian() {
				return XiaoJiaDian;
			}

			public void setXiaoJiaDian(String XiaoJiaDian) {
				this.XiaoJiaDian = XiaoJiaDian;
			}

			public String getNoServer() {
				return NoServer;
			}

			public void setNoServer(String NoServer) {
				this.NoServer = NoServer;
			}

			public String getOriginalPrice() {
				return OriginalPrice;
			}

			public void setOriginalPrice(String OriginalPrice) {
				this.OriginalPrice = OriginalPrice;
			}

			public String getApplianceType() {
				return ApplianceType;
			}

			public void setApplianceType(String ApplianceType) {
				this.ApplianceType = ApplianceType;
			}

			public String getCartViewDelAll() {
				return CartViewDelAll;
			}

			public void setCartViewDelAll(String CartViewDelAll) {
				this.CartViewDelAll = CartViewDelAll;
			}

			public String getCartView() {
				return CartView;
			}

			public void setCartView(String CartView) {
				this.CartView = CartView;
			}

			/**
			 * Under the java.beans rule this getter maps to property cartView_Recycle,
			 * lower-casing only the first letter and keeping the underscore.
			 */
			public String getCartView_Recycle() {
				return CartView_Recycle;
			}

			public void setCartView_Recycle(String CartView_Recycle) {
				this.CartView_Recycle = CartView_Recycle;
			}

			/**
			 * Reads only this entity's copy; the MsgTxtEntity field with the same name is a
			 * separate value.
			 */
			public String getCartViewEmpty() {
				return CartViewEmpty;
			}

			public void setCartViewEmpty(String CartViewEmpty) {
				this.CartViewEmpty = CartViewEmpty;
			}

			public String getChoseServer() {
				return ChoseServer;
			}

			public void setChoseServer(String ChoseServer) {
				this.ChoseServer = ChoseServer;
			}

			public String getSureClick() {
				return SureClick;
			}

			public void setSureClick(String SureClick) {
				this.SureClick = SureClick;
			}

			public String getOrderSure() {
				return OrderSure;
			}

			public void setOrderSure(String OrderSure) {
				this.OrderSure = OrderSure;
			}

			public String getRepairPayLater() {
				return RepairPayLater;
			}

			public void setRepairPayLater(String RepairPayLater) {
				this.RepairPayLater = RepairPayLater;
			}

			public String getOrderDetail_cart() {
				return OrderDetail_cart;
			}

			public void setOrderDetail_cart(String OrderDetail_cart) {
				this.OrderDetail_cart = OrderDetail_cart;
			}

			public String getOrderDetail() {
				return OrderDetail;
			}

			public void setOrderDetail(String OrderDetail) {
				this.OrderDetail = OrderDetail;
			}

			public String getMyOrder() {
				return MyOrder;
			}

			public void setMyOrder(String MyOrder) {
				this.MyOrder = MyOrder;
			}

			public String getWaitOrder() {
				return WaitOrder;
			}

			public void setWaitOrder(String WaitOrder) {
				this.WaitOrder = WaitOrder;
			}

			public String getFinishOrder() {
				return FinishOrder;
			}

			public void setFinishOrder(String FinishOrder) {
				this.FinishOrder = FinishOrder;
			}

			public String getCancelOrder() {
				return CancelOrder;
			}

			public void setCancelOrder(String CancelOrder) {
				this.CancelOrder = CancelOrder;
			}

			public String getChoseAddr() {
				return ChoseAddr;
			}

			public void setChoseAddr(String ChoseAddr) {
				this.ChoseAddr = ChoseAddr;
			}

			public String getChoseTime() {
				return ChoseTime;
			}

			public void setChoseTime(String ChoseTime) {
				this.ChoseTime = ChoseTime;
			}

			public String getCoupons() {
				return Coupons;
			}

			public void setCoupons(String Coupons) {
				this.Coupons = Coupons;
			}

			public String getCouponsUse() {
				return CouponsUse;
			}

			public void setCouponsUse(String CouponsUse) {
				this.CouponsUse = CouponsUse;
			}

			public String getJiHuoMSG() {
				return JiHuoMSG;
			}

			public void setJiHuoMSG(String JiHuoMSG) {
				this.JiHuoMSG = JiHuoMSG;
			}

			public String getJiHuoBtn() {
				return JiHuoBtn;
			}

			public void setJiHuoBtn(String JiHuoBtn) {
				this.JiHuoBtn = JiHuoBtn;
			}

			public String getJiHuoBtnSure() {
				return JiHuoBtnSure;
			}

			public void setJiHuoBtnSure(String JiHuoBtnSure) {
				this.JiHuoBtnSure = JiHuoBtnSure;
			}

			public String getCouponsImg() {
				return CouponsImg;
			}

			public void setCouponsImg(String CouponsImg) {
				this.CouponsImg = CouponsImg;
			}

			public String getCoupons_youxiaoqi() {
				return Coupons_youxiaoqi;
			}

			public void setCoupons_youxiaoqi(String Coupons_youxiaoqi) {
				this.Coupons_youxiaoqi = Coupons_youxiaoqi;
			}

			public String getCoupons_leixing() {
				return Coupons_leixing;
			}

			public void setCoupons_leixing(String Coupons_leixing) {
				this.Coupons_leixing = Coupons_leixing;
			}

			/**
			 * Under the java.beans rule the one-word name My maps to property my; the field keeps
			 * its capital.
			 */
			public String getMy() {
				return My;
			}

			public void setMy(String My) {
				this.My = My;
			}

			public String getMy_Order() {
				return My_Order;
			}

			public void setMy_Order(String My_Order) {
				this.My_Order = My_Order;
			}

			public String getMy_SeeAllOrder() {
				return My_SeeAllOrder;
			}

			public void setMy_SeeAllOrder(String My_SeeAllOrder) {
				this.My_SeeAllOrder = My_SeeAllOrder;
			}

			public String getMy_Wallet() {
				return My_Wallet;
			}

			public void setMy_Wallet(String My_Wallet) {
				this.My_Wallet = My_Wallet;
			}

			public String getMy_WalletMoney() {
				return My_WalletMoney;
			}

			public void setMy_WalletMoney(String My_WalletMoney) {
				this.My_WalletMoney = My_WalletMoney;
			}

			public String getMy_Score() {
				return My_Score;
			}

			public void setMy_Score(String My_Score) {
				this.My_Score = My_Score;
			}

			public String getMy_Gaosu() {
				return My_Gaosu;
			}

			public void setMy_Gaosu(String My_Gaosu) {
				this.My_Gaosu = My_Gaosu;
			}

			public String getMy_HaoPin() {
				return My_HaoPin;
			}

			public void setMy_HaoPin(String My_HaoPin) {
				this.My_HaoPin = My_HaoPin;
			}

			public String getMy_FanKui() {
				return My_FanKui;
			}

			public void setMy_FanKui(String My_FanKui) {
				this.My_FanKui = My_FanKui;
			}

			public String getMy_GuanYu() {
				return My_GuanYu;
			}

			public void setMy_GuanYu(String My_GuanYu) {
				this.My_GuanYu = My_GuanYu;
			}

			public String getMy_TuiChu() {
				return My_TuiChu;
			}

			public void setMy_TuiChu(String My_TuiChu) {
				this.My_TuiChu = My_TuiChu;
			}

			public String getOrderList() {
				return OrderList;
			}

			public void setOrderList(String OrderList) {
				this.OrderList = OrderList;
			}

			public String getOrder_Type1() {
				return Order_Type1;
			}

			public void setOrder_Type1(String Order_Type1) {
				this.Order_Type1 = Order_Type1;
			}

			public String getOrder_Type1Img() {
				return Order_Type1Img;
			}

			public void setOrder_Type1Img(String Order_Type1Img) {
				this.Order_Type1Img = Order_Type1Img;
			}

			public String getOrder_Type2() {
				return Order_Type2;
			}

			public void setOrder_Type2(String Order_Type2) {
				this.Order_Type2 = Order_Type2;
			}

			public String getOrder_Type2Img() {
				return Order_Type2Img;
			}

			public void setOrder_Type2Img(String Order_Type2Img) {
				this.Order_Type2Img = Order_Type2Img;
			}

			public String getOrder_Type3() {
				return Order_Type3;
			}

			public void setOrder_Type3(String Order_Type3) {
				this.Order_Type3 = Order_Type3;
			}

			public String getOrder_Type3Img() {
				return Order_Type3Img;
			}

			public void setOrder_Type3Img(String Order_Type3Img) {
				this.Order_Type3Img = Order_Type3Img;
			}

			public String getOrder_Type4() {
				return Order_Type4;
			}

			public void setOrder_Type4(String Order_Type4) {
				this.Order_Type4 = Order_Type4;
			}

			public String getOrder_Type4Img() {
				return Order_Type4Img;
			}

			public void setOrder_Type4Img(String Order_Type4Img) {
				this.Order_Type4Img = Order_Type4Img;
			}

			public String getOrder_Type5() {
				return Order_Type5;
			}

			public void setOrder_Type5(String Order_Type5) {
				this.Order_Type5 = Order_Type5;
			}

			public String getOrder_Type5Img() {
				return Order_Type5Img;
			}

			public void setOrder_Type5Img(String Order_Type5Img) {
				this.Order_Type5Img = Order_Type5Img;
			}

			public String getOrder_Type6() {
				return Order_Type6;
			}

			public void setOrder_Type6(String Order_Type6) {
				this.Order_Type6 = Order_Type6;
			}

			public String getOrder_Type6Img() {
				return Order_Type6Img;
			}

			public void setOrder_Type6Img(String Order_Type6Img) {
				this.Order_Type6Img = Order_Type6Img;
			}

			public String getOrder_OrderType() {
				return Order_OrderType;
			}

			public void setOrder_OrderType(String Order_OrderType) {
				this.Order_OrderType = Order_OrderType;
			}

			public String getOrder_OrderTime() {
				return Order_OrderTime;
			}

			public void setOrder_OrderTime(String Order_OrderTime) {
				this.Order_OrderTime = Order_OrderTime;
			}

			public String getOrder_PayType() {
				return Order_PayType;
			}

			public void setOrder_PayType(String Order_PayType) {
				this.Order_PayType = Order_PayType;
			}

			/**
			 * Returns whatever was stored, null included; this class never falls back from
			 * Order_Pay0 to Order_Pay1 or the reverse.
			 */
			public String getOrder_Pay0() {
				return Order_Pay0;
			}

			public void setOrder_Pay0(String Order_Pay0) {
				this.Order_Pay0 = Order_Pay0;
			}

			public String getOrder_Pay1() {
				return Order_Pay1;
			}

			public void setOrder_Pay1(String Order_Pay1) {
				this.Order_Pay1 = Order_Pay1;
			}

			public String getDetail() {
				return Detail;
			}

			public void setDetail(String Detail) {
				this.Detail = Detail;
			}

			public String getDetail_OrderNum() {
				return Detail_OrderNum;
			}

			public void setDetail_OrderNum(String Detail_OrderNum) {
				this.Detail_OrderNum = Detail_OrderNum;
			}

			public String getDetail_Client() {
				return Detail_Client;
			}

			public void setDetail_Client(String Detail_Client) {
				this.Detail_Client = Detail_Client;
			}

			public String getDetail_Phone() {
				return Detail_Phone;
			}

			public void setDetail_Phone(String Detail_Phone) {
				this.Detail_Phone = Detail_Phone;
			}

			public String getDetail_OrderAddr() {
				return Detail_OrderAddr;
			}

			public void setDetail_OrderAddr(String Detail_OrderAddr) {
				this.Detail_OrderAddr = Detail_OrderAddr;
			}

			public String getDetail_Time() {
				return Detail_Time;
			}

			public void setDetail_Time(String Detail_Time) {
				this.Detail_Time = Detail_Time;
			}

			public String getDetail_Type1() {
				return Detail_Type1;
			}

			public void setDetail_Type1(String Detail_Type1) {
				this.Detail_Type1 = Detail_Type1;
			}

			public String getDetail_PayTxt() {
				return Detail_PayTxt;
			}

			public void setDetail_PayTxt(String Detail_PayTxt) {
				this.Detail_PayTxt = Detail_PayTxt;
			}

			public String getDetail_PayType() {
				return Detail_PayType;
			}

			public void setDetail_PayType(String Detail_PayType) {
				this.Detail_PayType = Detail_PayType;
			}

			public String getDetail_PayTime() {
				return Detail_PayTime;
			}

			public void setDetail_PayTime(String Detail_PayTime) {
				this.Detail_PayTime = Detail_PayTime;
			}

			public String getDetail_Btn1() {
				return Detail_Btn1;
			}

			public void setDetail_Btn1(String Detail_Btn1) {
				this.Detail_Btn1 = Detail_Btn1;
			}

			public String getDetail_Btn2() {
				return Detail_Btn2;
			}

			public void setDetail_Btn2(String Detail_Btn2) {
				this.Detail_Btn2 = Detail_Btn2;
			}

			public String getDetail_Btn3() {
				return Detail_Btn3;
			}

			public void setDetail_Btn3(String Detail_Btn3) {
				this.Detail_Btn3 = Detail_Btn3;
			}

			public String getDetail_Btn4() {
				return Detail_Btn4;
			}

			public void setDetail_Btn4(String Detail_Btn4) {
				this.Detail_Btn4 = Detail_Btn4;
			}

			public String getDetail_Btn5() {
				return Detail_Btn5;
			}

			public void setDetail_Btn5(String Detail_Btn5) {
				this.Detail_Btn5 = Detail_Btn5;
			}

			public String getWallet() {
				return Wallet;
			}

			public void setWallet(String Wallet) {
				this.Wallet = Wallet;
			}

			public String getWalletMoney() {
				return WalletMoney;
			}

			public void setWalletMoney(String WalletMoney) {
				this.WalletMoney = WalletMoney;
			}

			public String getWalletMoneyImg() {
				return WalletMoneyImg;
			}

			public void setWalletMoneyImg(String WalletMoneyImg) {
				this.WalletMoneyImg = WalletMoneyImg;
			}

			public String getWallet_Cell1() {
				return Wallet_Cell1;
			}

			public void setWallet_Cell1(String Wallet_Cell1) {
				this.Wallet_Cell1 = Wallet_Cell1;
			}

			public String getWallet_Cell2() {
				return Wallet_Cell2;
			}

			public void setWallet_Cell2(String Wallet_Cell2) {
				this.Wallet_Cell2 = Wallet_Cell2;
			}

			public String getWallet_Recharge() {
				return Wallet_Recharge;
			}

			public void setWallet_Recharge(String Wallet_Recharge) {
				this.Wallet_Recharge = Wallet_Recharge;
			}

			public String getWallet_RechargeMsg() {
				return Wallet_RechargeMsg;
			}

			public void setWallet_RechargeMsg(String Wallet_RechargeMsg) {
				this.Wallet_RechargeMsg = Wallet_RechargeMsg;
			}

			public String getWallet_RechargeClick() {
				return Wallet_RechargeClick;
			}

			public void setWallet_RechargeClick(String Wallet_RechargeClick) {
				this.Wallet_RechargeClick = Wallet_RechargeClick;
			}

			public String getWriteMessage() {
				return WriteMessage;
			}

			public void setWriteMessage(String WriteMessage) {
				this.WriteMessage = WriteMessage;
			}

			public String getWriteMessage_Msg() {
				return WriteMessage_Msg;
			}

			public void setWriteMessage_Msg(String WriteMessage_Msg) {
				this.WriteMessage_Msg = WriteMessage_Msg;
			}

			public String getWriteMessage_Phone() {
				return WriteMessage_Phone;
			}

			public void setWriteMessage_Phone(String WriteMessage_Phone) {
				this.WriteMessage_Phone = WriteMessage_Phone;
			}

			public String getWriteMessage_PhoneMsg() {
				return WriteMessage_PhoneMsg;
			}

			public void setWriteMessage_PhoneMsg(String WriteMessage_PhoneMsg) {
				this.WriteMessage_PhoneMsg = WriteMessage_PhoneMsg;
			}

			public String getWriteMessage_SureBtn() {
				return WriteMessage_SureBtn;
			}

			public void setWriteMessage_SureBtn(String WriteMessage_SureBtn) {
				this.WriteMessage_SureBtn = WriteMessage_SureBtn;
			}

			public String getAbout() {
				return About;
			}

			public void setAbout(String About) {
				this.About = About;
			}

			public String getAbout_Cell1() {
				return About_Cell1;
			}

			public void setAbout_Cell1(String About_Cell1) {
				this.About_Cell1 = About_Cell1;
			}

			public String getAbout_Cell2() {
				return About_Cell2;
			}

			public void setAbout_Cell2(String About_Cell2) {
				this.About_Cell2 = About_Cell2;
			}

			public String getAbout_Cell3() {
				return About_Cell3;
			}

			public void setAbout_Cell3(String About_Cell3) {
				this.About_Cell3 = About_Cell3;
			}

			public String getAbout_Call() {
				return About_Call;
			}

			public void setAbout_Call(String About_Call) {
				this.About_Call = About_Call;
			}

			public String getAbout_Msg() {
				return About_Msg;
			}

			public void setAbout_Msg(String About_Msg) {
				this.About_Msg = About_Msg;
			}

			public String getAdress() {
				return Adress;
			}

			public void setAdress(String Adress) {
				this.Adress = Adress;
			}

			public String getAdress_new() {
				return Adress_new;
			}

			public void setAdress_new(String Adress_new) {
				this.Adress_new = Adress_new;
			}

			public String getAdress_name() {
				return Adress_name;
			}

			public void setAdress_name(String Adress_name) {
				this.Adress_name = Adress_name;
			}

			public String getAdress_phone() {
				return Adress_phone;
			}

			public void setAdress_phone(String Adress_phone) {
				this.Adress_phone = Adress_phone;
			}

			public String getAdress_YanZheng() {
				return Adress_YanZheng;
			}

			public void setAdress_YanZheng(String Adress_YanZheng) {
				this.Adress_YanZheng = Adress_YanZheng;
			}

			public String getAdress_XiangXi() {
				return Adress_XiangXi;
			}

			public void setAdress_XiangXi(String Adress_XiangXi) {
				this.Adress_XiangXi = Adress_XiangXi;
			}

			public String getAdress_Lou() {
				return Adress_Lou;
			}

			public void setAdress_Lou(String Adress_Lou) {
				this.Adress_Lou = Adress_Lou;
			}

			public String getAdress_Save() {
				return Adress_Save;
			}

			public void setAdress_Save(String Adress_Save) {
				this.Adress_Save = Adress_Save;
			}

			/**
			 * Reads AdressEdit, not Adress_Edit; the two getters differ only by the underscore.
			 */
			public String getAdressEdit() {
				return AdressEdit;
			}

			public void setAdressEdit(String AdressEdit) {
				this.AdressEdit = AdressEdit;
			}

			public String getAdressEdit_name() {
				return AdressEdit_name;
			}

			public void setAdressEdit_name(String AdressEdit_name) {
				this.AdressEdit_name = AdressEdit_name;
			}

			public String getAdressEdit_phone() {
				return AdressEdit_phone;
			}

			public void setAdressEdit_phone(String AdressEdit_phone) {
				this.AdressEdit_phone = AdressEdit_phone;
			}

			public String getAdressEdit_YanZheng() {
				return AdressEdit_YanZheng;
			}

			public void setAdressEdit_YanZheng(String AdressEdit_YanZheng) {
				this.AdressEdit_YanZheng = AdressEdit_YanZheng;
			}

			public String getAdressEdit_XiangXi() {
				return AdressEdit_XiangXi;
			}

			public void setAdressEdit_XiangXi(String AdressEdit_XiangXi) {
				this.AdressEdit_XiangXi = AdressEdit_XiangXi;
			}

			public String getAdressEdit_Lou() {
				return AdressEdit_Lou;
			}

			public void setAdressEdit_Lou(String AdressEdit_Lou) {
				this.AdressEdit_Lou = AdressEdit_Lou;
			}

			/**
			 * Reads Adress_Edit, the field declared after the AdressEdit group, not AdressEdit
			 * itself.
			 */
			public String getAdress_Edit() {
				return Adress_Edit;
			}

			public void setAdress_Edit(String Adress_Edit) {
				this.Adress_Edit = Adress_Edit;
			}

			public String getMe() {
				return Me;
			}

			public void setMe(String Me) {
				this.Me = Me;
			}

			public String getMe_Img() {
				return Me_Img;
			}

			public void setMe_Img(String Me_Img) {
				this.Me_Img = Me_Img;
			}

			public String getMe_name() {
				return Me_name;
			}

			public void setMe_name(String Me_name) {
				this.Me_name = Me_name;
			}

			public String getMe_sex() {
				return Me_sex;
			}

			public void setMe_sex(String Me_sex) {
				this.Me_sex = Me_sex;
			}

			public String getMe_Addr() {
				return Me_Addr;
			}

			public void setMe_Addr(String Me_Addr) {
				this.Me_Addr = Me_Addr;
			}

			public String getOrder_DDZF() {
				return Order_DDZF;
			}

			public void setOrder_DDZF(String Order_DDZF) {
				this.Order_DDZF = Order_DDZF;
			}

			public String getOrder_DDPJ() {
				return Order_DDPJ;
			}

			public void setOrder_DDPJ(String Order_DDPJ) {
				this.Order_DDPJ = Order_DDPJ;
			}

			public String getOrder_DDFX() {
				return Order_DDFX;
			}

			public void setOrder_DDFX(String Order_DDFX) {
				this.Order_DDFX = Order_DDFX;
			}

			public String getOrder_DDFWH() {
				return Order_DDFWH;
			}

			public void setOrder_DDFWH(String Order_DDFWH) {
				this.Order_DDFWH = Order_DDFWH;
			}

			/**
			 * Under the java.beans rule this maps to property couponsTableVC_MSG; the capitals
			 * after the first letter stay as they are.
			 */
			public String getCouponsTableVC_MSG() {
				return CouponsTableVC_MSG;
			}

			public void setCouponsTableVC_MSG(String CouponsTableVC_MSG) {
				this.CouponsTableVC_MSG = CouponsTableVC_MSG;
			}

			public String getAdress_lcMSG() {
				return Adress_lcMSG;
			}

			public void setAdress_lcMSG(String Adress_lcMSG) {
				this.Adress_lcMSG = Adress_lcMSG;
			}

			/**
			 * The final accessor pair of UITxtEntity; like the others it returns null until set.
			 */
			public String getVisit_Fee() {
				return Visit_Fee;
			}

			public void setVisit_Fee(String Visit_Fee) {
				this.Visit_Fee = Visit_Fee;
			}
		}

		/**
		 * Second static leaf holding 20 String fields, each with a getter and a setter; its
		 * accessors are listed in a different order from its fields, which has no effect on
		 * behaviour.
		 */
		public static class MsgTxtEntity {
			private String RepairReason;
			private String NoAddr;
			private String NoToken;
			private String SelectPayType;
			private String OrderSuccess;
			private String NotSelectAddr;
			private String NotSelectTime;
			private String NoWaitOrder;
			private String CommitSuccess;
			private String CouponsActivateSuccess;
			private String CouponsNone;
			private String NoPhoneNumber;
			private String CancelOrderSuccess;
			/**
			 * A separate value from the UITxtEntity field of the same name; the two classes never
			 * read each other's fields.
			 */
			private String CartViewEmpty;
			private String AuthCodeWrong;
			/**
			 * MaintainMaxCount and MaintainMinCount are plain strings, so this class neither
			 * parses them nor checks that one is at least the other.
			 */
			private String MaintainMaxCount;
			private String MaintainMinCount;
			private String CheckNotSelectServer;
			private String NotSelectCity;
			/**
			 * The getter and setter repeat this exact spelling, so renaming the field means
			 * renaming both accessors to keep the property name unchanged.
			 */
			private String CitySelectDiferent;
			public String getCitySelectDiferent() {
				return CitySelectDiferent;
			}

			/**
			 * Unlike UITxtEntity, these setters use a lower-camel parameter and omit this; the
			 * assignment reaches the field only because Java names are case-sensitive, so renaming
			 * the parameter to match the field would turn it into a self-assignment.
			 */
			public void setCitySelectDiferent(String citySelectDiferent) {
				CitySelectDiferent = citySelectDiferent;
			}

			public String getNotSelectCity() {
				return NotSelectCity;
			}

			public void setNotSelectCity(String notSelectCity) {
				NotSelectCity = notSelectCity;
			}

			public String getCheckNotSelectServer() {
				return CheckNotSelectServer;
			}

			public void setCheckNotSelectServer(String checkNotSelectServer) {
				CheckNotSelectServer = checkNotSelectServer;
			}

			/**
			 * Returns the stored reference, null until setCouponsActivateSuccess runs.
			 */
			public String getCouponsActivateSuccess() {
				return CouponsActivateSuccess;
			}

			public void setCouponsActivateSuccess(String couponsActivateSuccess) {
				CouponsActivateSuccess = couponsActivateSuccess;
			}

			public String getCouponsNone() {
				return CouponsNone;
			}

			public void setCouponsNone(String couponsNone) {
				CouponsNone = couponsNone;
			}

			public String getNoPhoneNumber() {
				return NoPhoneNumber;
			}

			public void setNoPhoneNumber(String noPhoneNumber) {
				NoPhoneNumber = noPhoneNumber;
			}

			public String getNoAddr() {
				return NoAddr;
			}

			public void setNoAddr(String noAddr) {
				NoAddr = noAddr;
			}

			public String getCancelOrderSuccess() {
				return CancelOrderSuccess;
			}

			public void setCancelOrderSuccess(String cancelOrderSuccess) {
				CancelOrderSuccess = cancelOrderSuccess;
			}

			/**
			 * Reads MsgTxtEntity's own field, which stays null even when the UITxtEntity field of
			 * the same name has been set.
			 */
			public String getCartViewEmpty() {
				return CartViewEmpty;
			}

			public void setCartViewEmpty(String cartViewEmpty) {
				CartViewEmpty = cartViewEmpty;
			}

			public String getAuthCodeWrong() {
				return AuthCodeWrong;
			}

			public void setAuthCodeWrong(String authCodeWrong) {
				AuthCodeWrong = authCodeWrong;
			}

			public String getMaintainMaxCount() {
				return MaintainMaxCount;
			}

			/**
			 * Stores the text unchanged; a value that is not numeric is accepted like any other
			 * string.
			 */
			public void setMaintainMaxCount(String maintainMaxCount) {
				MaintainMaxCount = maintainMaxCount;
			}

			public String getMaintainMinCount() {
				return MaintainMinCount;
			}

			public void setMaintainMinCount(String maintainMinCount) {
				MaintainMinCount = maintainMinCount;
			}

			public String getNotSelectAddr() {
				return NotSelectAddr;
			}

			public void setNotSelectAddr(String notSelectAddr) {
				NotSelectAddr = notSelectAddr;
			}

			public String getNotSelectTime() {
				return NotSelectTime;
			}

			public void setNotSelectTime(String notSelectTime) {
				NotSelectTime = notSelectTime;
			}

			public String getSelectPayType() {
				return SelectPayType;
			}

			public void setSelectPayType(String selectPayType) {
				SelectPayType = selectPayType;
			}

			/**
			 * Like every getter here it gives back only what was last set, with no lookup or
			 * default behind it.
			 */
			public String getNoToken() {
				return NoToken;
			}

			public void setNoToken(String noToken) {
				NoToken = noToken;
			}

			public String getRepairReason() {
				return RepairReason;
			}

			public void setRepairReason(String repairReason) {
				RepairReason = repairReason;
			}

			public String getCommitSuccess() {
				return CommitSuccess;
			}

			public void setCommitSuccess(String commitSuccess) {
				CommitSuccess = commitSuccess;
			}

			public String getNoWaitOrder() {
				return NoWaitOrder;
			}

			public void setNoWaitOrder(String noWaitOrder) {
				NoWaitOrder = noWaitOrder;
			}

			public String getOrderSuccess() {
				return OrderSuccess;
			}

			/**
			 * The last setter in the file; it follows the same case-difference pattern, so the
			 * parameter name must keep differing from OrderSuccess for the field to be written.
			 */
			public void setOrderSuccess(String orderSuccess) {
				OrderSuccess = orderSuccess;
			}
		}
		

	}
}
