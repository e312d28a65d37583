package backend;

/**
 * A member as the backend keeps it; the data file data/users.json holds the first ones.
 */
public final class User {
    public String UID;
    public String AccountName;
    public String password;
    public String Cellphone;
    public String email = "";
    public String realName;
    public String ComapnyName = "";
    public String GradeId = "1";
    public String BirthDate = "";
    public String GenderDesc = "";
    public boolean IsActive;
    public boolean IsSetTradePassWord;
    public String tradePassword = "";
    public boolean IsAgreePrivacy = true;
    public boolean IsOpenBalance;
    /** The password of the prepaid account (action AdvanceOpen). */
    public String advancePassword = "";
    public double Balance;
    public int couponsCount;
    public int favoriteCount;
}
