// Stand-in for GalleryFinal 1.4.x (cn.finalteam.galleryfinal.FunctionConfig): the switches of one
// pick. The stand-in acts on the camera switch (the picker also offers taking a photo) and the crop
// ones (a forced crop cuts every picked photo, to a centred square when cropSquare is on); edit,
// rotate and preview belong to screens the system's picker does not have, so they are only kept.
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    final boolean enableCamera;
    final boolean enableEdit;
    final boolean enableCrop;
    final boolean enableRotate;
    final boolean cropSquare;
    final boolean enablePreview;
    final boolean forceCrop;

    private FunctionConfig(Builder builder) {
        enableCamera = builder.enableCamera;
        enableEdit = builder.enableEdit;
        enableCrop = builder.enableCrop;
        enableRotate = builder.enableRotate;
        cropSquare = builder.cropSquare;
        enablePreview = builder.enablePreview;
        forceCrop = builder.forceCrop;
    }

    public static class Builder {

        private boolean enableCamera;
        private boolean enableEdit;
        private boolean enableCrop;
        private boolean enableRotate;
        private boolean cropSquare;
        private boolean enablePreview;
        private boolean forceCrop;

        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        public Builder setEnableEdit(boolean enableEdit) {
            this.enableEdit = enableEdit;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public Builder setEnableRotate(boolean enableRotate) {
            this.enableRotate = enableRotate;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        public Builder setForceCrop(boolean forceCrop) {
            this.forceCrop = forceCrop;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
