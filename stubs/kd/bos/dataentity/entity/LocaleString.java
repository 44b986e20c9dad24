// Platform stand-in: a caption text.
package kd.bos.dataentity.entity;

public record LocaleString(String text) {
    @Override
    public String toString() {
        return text;
    }
}
