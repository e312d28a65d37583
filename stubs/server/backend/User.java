package backend;

import java.util.ArrayList;
import java.util.List;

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
    /** The ids of the products the member keeps as favourites (data/web_products.json). */
    public List<String> favorites = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();

    /** A delivery address of the member. */
    public static final class Address {
        public String name;
        public String phone;
        public String address;
    }
}
