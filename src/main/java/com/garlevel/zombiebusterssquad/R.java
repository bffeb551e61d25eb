package com.garlevel.zombiebusterssquad;

public final class R {

    public static final class drawable {
        public static int icon = 2131165305;

        private drawable() {
        }
    }

    public static final class layout {
        public static int main = 2131427362;

        private layout() {
        }
    }

    public static final class string {
        public static int access_token_expires_label = 2131558427;
        public static int access_token_label = 2131558428;
        public static int app_id = 2131558430;
        public static int app_id1 = 2131558431;
        public static int app_id2 = 2131558432;
        public static int app_name = 2131558434;
        public static int app_store = 2131558435;
        public static int applicationId = 2131558436;
        public static int back_parent = 2131558437;
        public static int check_in_at = 2131558445;
        public static int connections = 2131558464;
        public static int enable_gps = 2131558466;
        public static int enable_gps_title = 2131558467;
        public static int facebook_appid = 2131558468;
        public static int fb_ID = 2131558472;
        public static int fb_id = 2131558473;
        public static int fetching_location = 2131558474;
        public static int fields = 2131558475;
        public static int fields_and_connections = 2131558476;
        public static int fqlquery = 2131558477;
        public static int get_fields = 2131558482;
        public static int gps_settings = 2131558483;
        public static int no = 2131558488;
        public static int ok = 2131558500;
        public static int permission_detail = 2131558501;
        public static int permissions = 2131558502;
        public static int permissions_request = 2131558503;
        public static int photo_tip = 2131558504;
        public static int post_on_wall = 2131558505;
        public static int post_on_wall_title = 2131558506;
        public static int post_tip = 2131558507;
        public static int refresh_button = 2131558508;
        public static int refresh_button_pending = 2131558509;
        public static int refresh_token_binding_error = 2131558510;
        public static int refresh_token_tip = 2131558511;
        public static int refresh_token_title = 2131558512;
        public static int reset = 2131558513;
        public static int save = 2131558521;
        public static int yes = 2131558527;

        private string() {
        }
    }

    private R() {
    }
}
