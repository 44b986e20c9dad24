// Stand-in for the form platform: a caption text.
package kd.bos.dataentity.entity;

public record LocaleString(String text) {
    @Override
    public String toString() {
        return text;
    }
}
