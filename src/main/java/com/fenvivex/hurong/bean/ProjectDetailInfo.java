/*
 * Holds the fields of one project's detail record as a mutable bean: each private field has a
 * getter that returns it unchanged and a setter that replaces it, with no validation, conversion
 * or derived values. Amounts, rates, periods and dates are all kept as strings, so any comparison
 * or arithmetic falls to the caller, which must parse them and handle null or malformed text. Two
 * lists hold instances of the nested classes, and each of those wraps a single ImgUrl string. The
 * class and both nested classes implement Serializable, so a whole instance, lists included, can
 * go through Java serialization as long as the Object-typed fields and the list implementations
 * hold serializable values.
 */
package com.fenvivex.hurong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or renaming a field changes that value, and instances serialized before the change then
 * fail to deserialize with InvalidClassException.
 */
public class ProjectDetailInfo implements Serializable {

    /**
     * Primitive int, so an instance never lacks an ID: until setID runs it reads as 0, and a
     * caller cannot tell that apart from a real 0.
     */
    private int ID;
    /**
     * The field names mix capitalised and lower-case spellings, but the accessors are named the
     * same way for both (Title gives getTitle, contractCode gives getContractCode). Tools that
     * read fields directly by reflection see the field spelling, case included, while bean
     * introspection sees the accessor-derived name, so renaming either side can break such a
     * mapping.
     */
    private String Title;
    private String contractCode;
    private String borrow_product;
    /**
     * BidAmount through needAmount hold amounts as text, and nothing here checks that they are
     * numeric or that minBidAmount is at most maxbidamount. A caller must parse them before
     * comparing, for example with new BigDecimal(getMinBidAmount()), which throws
     * NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private String BidAmount;
    private String minBidAmount;
    private String maxbidamount;
    private String AddedBidAmount;
    private String bidcomrate;
    private String needAmount;
    /**
     * status is a String here, while SXMPiPieInfo.status and SxmDetailInfo.Status are ints, so
     * comparing status values across these beans needs an explicit conversion.
     */
    private String status;
    private String productStatusDes;
    private String BorrowRate;
    private String BorrowPeriod;
    /**
     * Rate, period and amount stay as given text. The class fixes no unit or format for
     * BorrowPeriod, so any date arithmetic based on it depends entirely on the caller's own rules.
     */
    private String BorrowAmount;
    private String BorrowType;
    private String BorrowTypeValue;
    private String borrowTypeImg;
    private String riskRatingImg;
    private String dy_logo;
    private String dy_logoImg;
    private String dy_shortName;
    private String dy_companyName;
    /**
     * Typed Object, so a caller must check the runtime type before casting what the getter
     * returns. Because the class is Serializable, a non-serializable value stored here makes
     * serializing the whole instance throw NotSerializableException.
     */
    private Object dy_companyRemark;
    private String BorrowCode;
    /**
     * The date and time fields from LoanDate to completeDate are plain strings with no format
     * enforced. Comparing them as strings orders them correctly only if every value uses the same
     * fixed-width, most-significant-first layout.
     */
    private String LoanDate;
    private String BorrowValidTime;
    private String BorrowEndTime;
    private String completeDate;
    private String imgurl;
    private String tzsm;
    private String BorrowInfo;
    private String tzrs;
    /**
     * From UserName through userStatus the person's details are independent strings. age is not
     * derived from birthday, so the two can disagree when only one of them is set.
     */
    private String UserName;
    private String Sex;
    private String UserNation;
    private String MarryStatus;
    private String Education;
    private String dywp;
    private String zwjs;
    private String fkpg;
    private String birthday;
    private String age;
    private String userStatus;
    private String ComName;
    private String foundingTime;
    private String RegAmount;
    private String Address;
    private String detailUrl;
    /**
     * Stored as a String rather than a number. Code that uses it as a count must parse it:
     * Long.parseLong("90") gives 90, while null or an empty string throws NumberFormatException.
     */
    private String downCountSeconds;
    /**
     * A flag kept as text, not as a boolean. Boolean.parseBoolean would read anything except
     * "true" (in any case) as false, so tests should compare against the exact literals the setter
     * receives.
     */
    private String is_Activity;
    /**
     * Also typed Object, so the same casting and serialization rules as for dy_companyRemark
     * apply.
     */
    private Object Activity_code;
    /**
     * no_score, no_rate and no_preferential are further text flags, with the same comparison
     * caveat as is_Activity.
     */
    private String no_score;
    private String no_rate;
    private String no_preferential;
    /**
     * Both lists are null until set, so callers that iterate over them should check for null
     * first.
     */
    private List<DYWImgArrBean> DYWImgArr;
    private List<PZImgArrBean> PZImgArr;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getBorrow_product() {
        return borrow_product;
    }

    public void setBorrow_product(String borrow_product) {
        this.borrow_product = borrow_product;
    }

    public String getBidAmount() {
        return BidAmount;
    }

    public void setBidAmount(String BidAmount) {
        this.BidAmount = BidAmount;
    }

    public String getMinBidAmount() {
        return minBidAmount;
    }

    public void setMinBidAmount(String minBidAmount) {
        this.minBidAmount = minBidAmount;
    }

    public String getMaxbidamount() {
        return maxbidamount;
    }

    public void setMaxbidamount(String maxbidamount) {
        this.maxbidamount = maxbidamount;
    }

    public String getAddedBidAmount() {
        return AddedBidAmount;
    }

    public void setAddedBidAmount(String AddedBidAmount) {
        this.AddedBidAmount = AddedBidAmount;
    }

    public String getBidcomrate() {
        return bidcomrate;
    }

    public void setBidcomrate(String bidcomrate) {
        this.bidcomrate = bidcomrate;
    }

    public String getNeedAmount() {
        return needAmount;
    }

    public void setNeedAmount(String needAmount) {
        this.needAmount = needAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductStatusDes() {
        return productStatusDes;
    }

    public void setProductStatusDes(String productStatusDes) {
        this.productStatusDes = productStatusDes;
    }

    public String getBorrowRate() {
        return BorrowRate;
    }

    public void setBorrowRate(String BorrowRate) {
        this.BorrowRate = BorrowRate;
    }

    public String getBorrowPeriod() {
        return BorrowPeriod;
    }

    public void setBorrowPeriod(String BorrowPeriod) {
        this.BorrowPeriod = BorrowPeriod;
    }

    public String getBorrowAmount() {
        return BorrowAmount;
    }

    public void setBorrowAmount(String BorrowAmount) {
        this.BorrowAmount = BorrowAmount;
    }

    public String getBorrowType() {
        return BorrowType;
    }

    public void setBorrowType(String BorrowType) {
        this.BorrowType = BorrowType;
    }

    public String getBorrowTypeValue() {
        return BorrowTypeValue;
    }

    public void setBorrowTypeValue(String BorrowTypeValue) {
        this.BorrowTypeValue = BorrowTypeValue;
    }

    public String getBorrowTypeImg() {
        return borrowTypeImg;
    }

    public void setBorrowTypeImg(String borrowTypeImg) {
        this.borrowTypeImg = borrowTypeImg;
    }

    public String getRiskRatingImg() {
        return riskRatingImg;
    }

    public void setRiskRatingImg(String riskRatingImg) {
        this.riskRatingImg = riskRatingImg;
    }

    public String getDy_logo() {
        return dy_logo;
    }

    public void setDy_logo(String dy_logo) {
        this.dy_logo = dy_logo;
    }

    public String getDy_logoImg() {
        return dy_logoImg;
    }

    public void setDy_logoImg(String dy_logoImg) {
        this.dy_logoImg = dy_logoImg;
    }

    public String getDy_shortName() {
        return dy_shortName;
    }

    public void setDy_shortName(String dy_shortName) {
        this.dy_shortName = dy_shortName;
    }

    public String getDy_companyName() {
        return dy_companyName;
    }

    public void setDy_companyName(String dy_companyName) {
        this.dy_companyName = dy_companyName;
    }

    public Object getDy_companyRemark() {
        return dy_companyRemark;
    }

    public void setDy_companyRemark(Object dy_companyRemark) {
        this.dy_companyRemark = dy_companyRemark;
    }

    public String getBorrowCode() {
        return BorrowCode;
    }

    public void setBorrowCode(String BorrowCode) {
        this.BorrowCode = BorrowCode;
    }

    public String getLoanDate() {
        return LoanDate;
    }

    public void setLoanDate(String LoanDate) {
        this.LoanDate = LoanDate;
    }

    public String getBorrowValidTime() {
        return BorrowValidTime;
    }

    public void setBorrowValidTime(String BorrowValidTime) {
        this.BorrowValidTime = BorrowValidTime;
    }

    public String getBorrowEndTime() {
        return BorrowEndTime;
    }

    public void setBorrowEndTime(String BorrowEndTime) {
        this.BorrowEndTime = BorrowEndTime;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTzsm() {
        return tzsm;
    }

    public void setTzsm(String tzsm) {
        this.tzsm = tzsm;
    }

    public String getBorrowInfo() {
        return BorrowInfo;
    }

    public void setBorrowInfo(String BorrowInfo) {
        this.BorrowInfo = BorrowInfo;
    }

    public String getTzrs() {
        return tzrs;
    }

    public void setTzrs(String tzrs) {
        this.tzrs = tzrs;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getUserNation() {
        return UserNation;
    }

    public void setUserNation(String UserNation) {
        this.UserNation = UserNation;
    }

    public String getMarryStatus() {
        return MarryStatus;
    }

    public void setMarryStatus(String MarryStatus) {
        this.MarryStatus = MarryStatus;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String Education) {
        this.Education = Education;
    }

    public String getDywp() {
        return dywp;
    }

    public void setDywp(String dywp) {
        this.dywp = dywp;
    }

    public String getZwjs() {
        return zwjs;
    }

    public void setZwjs(String zwjs) {
        this.zwjs = zwjs;
    }

    public String getFkpg() {
        return fkpg;
    }

    public void setFkpg(String fkpg) {
        this.fkpg = fkpg;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getComName() {
        return ComName;
    }

    public void setComName(String ComName) {
        this.ComName = ComName;
    }

    public String getFoundingTime() {
        return foundingTime;
    }

    public void setFoundingTime(String foundingTime) {
        this.foundingTime = foundingTime;
    }

    public String getRegAmount() {
        return RegAmount;
    }

    public void setRegAmount(String RegAmount) {
        this.RegAmount = RegAmount;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDownCountSeconds() {
        return downCountSeconds;
    }

    public void setDownCountSeconds(String downCountSeconds) {
        this.downCountSeconds = downCountSeconds;
    }

    public String getIs_Activity() {
        return is_Activity;
    }

    public void setIs_Activity(String is_Activity) {
        this.is_Activity = is_Activity;
    }

    public Object getActivity_code() {
        return Activity_code;
    }

    public void setActivity_code(Object Activity_code) {
        this.Activity_code = Activity_code;
    }

    public String getNo_score() {
        return no_score;
    }

    public void setNo_score(String no_score) {
        this.no_score = no_score;
    }

    public String getNo_rate() {
        return no_rate;
    }

    public void setNo_rate(String no_rate) {
        this.no_rate = no_rate;
    }

    public String getNo_preferential() {
        return no_preferential;
    }

    public void setNo_preferential(String no_preferential) {
        this.no_preferential = no_preferential;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes items is changing
     * this instance's list.
     */
    public List<DYWImgArrBean> getDYWImgArr() {
        return DYWImgArr;
    }

    /**
     * Stores the passed reference without copying it, so later changes the caller makes to that
     * list show through this instance, and passing null clears the field.
     */
    public void setDYWImgArr(List<DYWImgArrBean> DYWImgArr) {
        this.DYWImgArr = DYWImgArr;
    }

    public List<PZImgArrBean> getPZImgArr() {
        return PZImgArr;
    }

    public void setPZImgArr(List<PZImgArrBean> PZImgArr) {
        this.PZImgArr = PZImgArr;
    }

    /**
     * Static nested, so it can be created without an enclosing ProjectDetailInfo. It must
     * implement Serializable because the outer lists hold it; serializing an outer instance that
     * contains a non-serializable element would throw NotSerializableException.
     */
    public static class DYWImgArrBean implements Serializable{

        private String ImgUrl;

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }

    /**
     * Has the same shape as DYWImgArrBean but is a distinct type, so the two image lists cannot be
     * assigned to each other without converting each element.
     */
    public static class PZImgArrBean implements Serializable{

        private String ImgUrl;

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }
}
