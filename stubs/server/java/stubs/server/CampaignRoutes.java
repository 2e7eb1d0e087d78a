// Part of the stand-in server (StandInServer): the campaign platform's pictures, that push
// messages name in their picture_url. Each picture of campaigns.json is served as a PNG of its
// size and colour.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class CampaignRoutes {

    private final Map<String, JsonObject> pictures = new LinkedHashMap<>();

    private CampaignRoutes() {
        for (JsonElement campaign : Wire.data("campaigns.json").getAsJsonArray()) {
            pictures.put(campaign.getAsJsonObject().get("picture").getAsString(), campaign.getAsJsonObject());
        }
    }

    public static CampaignRoutes register(StandInServer server) {
        CampaignRoutes routes = new CampaignRoutes();
        server.route("GET", "/campaign/pictures/([^/]+)\\.png", routes::picture);
        return routes;
    }

    private StandInServer.Reply picture(StandInServer.Request request) throws IOException {
        JsonObject picture = pictures.get(request.groups.get(0));
        if (picture == null) {
            return StandInServer.Reply.status(404);
        }
        BufferedImage image = new BufferedImage(picture.get("width").getAsInt(), picture.get("height").getAsInt(), BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(picture.get("color").getAsString()).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return StandInServer.Reply.bytes("image/png", png.toByteArray());
    }
}
